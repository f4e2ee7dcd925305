package com.liulishuo.tydus.model.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An Act of type SingleResponse: a prompt with questions, answers, a correct answer and an avatar.
 * Its free-form responseType string is turned into a SingleResponseType enum on demand.
 */
public class ActSingleResponse extends Act implements Serializable {

    private static final String SR_TYPE_TAP = "tap";
    private static final String SR_TYPE_PICTURE = "picture";
    private static final String SR_TYPE_SPEAK = "speak";

    public static enum SingleResponseType {
        UNKNOWN,
        TAP,
        PICTURE,
        SPEAK
    }

    private String avatarFileName = "";
    private String correctAnswer = "";
    private String responseType = "";
    private String pbTips = "";
    private List<Question> questions = new ArrayList<>();
    private List<Answer> answers = new ArrayList<>();
    /**
     * Has no setter, so every instance uses 0.7.
     */
    private double validConfidence = 0.7;

    public ActSingleResponse(String courseId, String unitId, String lessonId, String actId, String path, int order) {
        setCourseId(courseId);
        setUnitId(unitId);
        setLessonId(lessonId);
        setActId(actId);
        setOrder(order);
        setPath(path);
        setActType(ActType.SingleResponse);
    }

    public String getAvatarFileName() {
        return avatarFileName;
    }

    public void setAvatarFileName(String avatarFileName) {
        this.avatarFileName = avatarFileName;
    }


    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }


    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public String getPbTips() {
        return pbTips;
    }

    public void setPbTips(String pbTips) {
        this.pbTips = pbTips;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public double getValidConfidence() {
        return validConfidence;
    }

    /**
     * Exact, case-sensitive match against the three constants: "tap" gives TAP, while "Tap", the
     * default "" or null all give UNKNOWN.
     */
    public SingleResponseType getSingleResponseType(){
        if(SR_TYPE_TAP.equals(responseType)){
            return SingleResponseType.TAP;
        }
        if(SR_TYPE_PICTURE.equals(responseType)){
            return SingleResponseType.PICTURE;
        }
        if(SR_TYPE_SPEAK.equals(responseType)){
            return SingleResponseType.SPEAK;
        }
        return SingleResponseType.UNKNOWN;
    }

}
