package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A sequence act: a question and the answers to put in order.
 */
public class ActSequence extends Act implements Serializable {
    private String avatarFileName = "";
    private String answerType = "";

    private List<Question> questions = new ArrayList<>();
    private List<Answer> answers = new ArrayList<>();

    public ActSequence(String courseId, String unitId, String lessonId,
                       String actId, String path, int order) {
        setCourseId(courseId);
        setUnitId(unitId);
        setLessonId(lessonId);
        setActId(actId);
        setOrder(order);
        setPath(path);
        setActType(ActType.Sequence);
    }

    public void setAvatarFileName(String avatarFileName) {
        this.avatarFileName = avatarFileName;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public List<Answer> getAnswers() {
        return answers;
    }
}
