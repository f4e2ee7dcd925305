/*
 * Serializable dialogue act holding a list of sentences; the six-argument constructor fills the
 * inherited Act identifiers, order and path, and fixes the act type to Dialogue.
 */
package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActDialogue extends Act implements Serializable {
    /**
     * Starts empty, so getSentences returns null only after setSentences is given null.
     */
    private List<Sentence> sentences = new ArrayList<>();

    /**
     * Sets none of the inherited fields; only the six-argument constructor assigns Dialogue as the
     * type.
     */
    public ActDialogue() {
    }

    public ActDialogue(String courseId, String unitId, String lessonId,
                       String actId, String path, int order) {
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

    public void setSentences(List<Sentence> sentences) {
        this.sentences = sentences;
    }
}
