/*
 * Serializable sentence-speaking act carrying one Sentence; its only constructor fills the
 * inherited Act identifiers, order and path, and sets the type to SentenceSpeaking.
 */
package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;

public class ActSentenceSpeaking extends Act implements Serializable {
    /**
     * Null until setSentence is called.
     */
    private Sentence sentence;

    public ActSentenceSpeaking(String courseId, String unitId, String lessonId,
                               String actId, String path, int order) {
        setCourseId(courseId);
        setUnitId(unitId);
        setLessonId(lessonId);
        setActId(actId);
        setOrder(order);
        setPath(path);
        setActType(ActType.SentenceSpeaking);
    }

    public Sentence getSentence() {
        return sentence;
    }

    public void setSentence(Sentence sentence) {
        this.sentence = sentence;
    }
}
