/*
 * Serializable single-response act holding avatar, correct answer, response type and tips strings
 * plus question and answer lists. The constructor fills the inherited Act identifiers and sets the
 * type to SingleResponse. getSingleResponseType turns the stored responseType text into one of the
 * public int codes, so callers can switch on an int instead of comparing strings.
 */
package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActSingleResponse extends Act implements Serializable {
    /**
     * Text values that responseType is compared against, case-sensitively, in
     * getSingleResponseType.
     */
    private static final String SR_TYPE_TAP = "tap";
    private static final String SR_TYPE_PICTURE = "picture";
    private static final String SR_TYPE_SPEAK = "speak";
    private static final String SR_TYPE_AUDIO = "audio";

    /**
     * Codes returned by getSingleResponseType; UNKNOWN covers any text that matches none of the
     * four strings.
     */
    public static final int UNKNOWN = -1;
    public static final int TAP = 1;
    public static final int PICTURE = 2;
    public static final int SPEAK = 3;
    public static final int AUDIO = 4;

    private String avatarFileName = "";
    private String correctAnswer = "";
    private String responseType = "";
    private String pbTips = "";

    /**
     * Both lists start empty, so their getters return null only after a setter is given null.
     */
    private List<Question> questions = new ArrayList<>();
    private List<Answer> answers = new ArrayList<>();

    /**
     * Defaults to 0.7 and has a getter but no setter in this class.
     */
    private double validConfidence = 0.7;

    public ActSingleResponse(String courseId, String unitId, String lessonId,
                             String actId, String path, int order) {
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
     * Matches responseType by exact equals against each string in turn, e.g. "speak" gives SPEAK
     * (3), while "Speak", empty or null give UNKNOWN (-1). The constant is the receiver of equals,
     * so a null responseType falls through to UNKNOWN rather than throwing.
     */
    public int getSingleResponseType() {
        if (SR_TYPE_TAP.equals(responseType)) {
            return TAP;
        } else if (SR_TYPE_PICTURE.equals(responseType)) {
            return PICTURE;
        } else if (SR_TYPE_SPEAK.equals(responseType)) {
            return SPEAK;
        } else if (SR_TYPE_AUDIO.equals(responseType)) {
            return AUDIO;
        }
        return UNKNOWN;
    }
}
