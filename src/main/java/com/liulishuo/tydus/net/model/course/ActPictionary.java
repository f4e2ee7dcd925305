package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A pictionary act: a question picture and the answers the user may speak.
 */
public class ActPictionary extends Act implements Serializable {
    private String avatarFileName = "";

    private List<Question> questions = new ArrayList<>();
    private List<Answer> answers = new ArrayList<>();

    /**
     * Defaults to 0.7, as for single-response acts. There is no setter.
     */
    private double validConfidence = 0.7;

    public ActPictionary(String courseId, String unitId, String lessonId,
                         String actId, String path, int order) {
        setCourseId(courseId);
        setUnitId(unitId);
        setLessonId(lessonId);
        setActId(actId);
        setOrder(order);
        setPath(path);
        setActType(ActType.Pictionary);
    }

    public void setAvatarFileName(String avatarFileName) {
        this.avatarFileName = avatarFileName;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public double getValidConfidence() {
        return validConfidence;
    }
}
