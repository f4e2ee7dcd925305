/*
 * An Act of type Dialogue that holds an ordered, mutable list of Sentences, which starts empty.
 */
package com.liulishuo.tydus.model.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActDialogue extends Act implements Serializable {

    private List<Sentence> sentences = new ArrayList<>();

    public ActDialogue(){};

    /**
     * Fills the inherited Act fields and fixes the act type to Dialogue.
     */
    public ActDialogue(String courseId, String unitId, String lessonId, String actId, String path, int order) {
        setCourseId(courseId);
        setUnitId(unitId);
        setLessonId(lessonId);
        setActId(actId);
        setOrder(order);
        setPath(path);
        setActType(ActType.Dialogue);
    }

    public List<Sentence> getSentences() {
        return sentences;
    }

    /**
     * Stores the given list itself, so later changes to the caller's list show up here.
     */
    public void setSentences(List<Sentence> sentences) {
        this.sentences = sentences;
    }

}
