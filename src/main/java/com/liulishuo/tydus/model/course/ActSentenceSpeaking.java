/*
 * An Act of type SentenceSpeaking that wraps one Sentence; the sentence stays null until
 * setSentence is called.
 */
package com.liulishuo.tydus.model.course;

import java.io.Serializable;

public class ActSentenceSpeaking extends Act implements Serializable {

    private Sentence sentence;

    public ActSentenceSpeaking(String courseId, String unitId, String lessonId, String actId, String path, int order) {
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
