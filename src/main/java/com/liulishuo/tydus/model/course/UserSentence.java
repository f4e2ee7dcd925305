/*
 * A Sentence extended with the user's result for it: score, fake score, detailed score, word
 * scores, audio file, duration and a version string.
 */
package com.liulishuo.tydus.model.course;

import java.io.Serializable;

public class UserSentence extends Sentence implements Serializable {

    private static final long serialVersionUID = 1L;

    private int score = 0;
    private int fakeScore = 0;
    private String detailedScore = "";
    private String userAudioFile = "";
    /**
     * Stays null until setWordScores is called, unlike the other fields, which have defaults.
     */
    private int[] wordScores;
    private long duration = 0;
    private String psversion = "";

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getFakeScore() {
        return fakeScore;
    }

    public void setFakeScore(int fakeScore) {
        this.fakeScore = fakeScore;
    }

    public String getDetailedScore() {
        return detailedScore;
    }

    public void setDetailedScore(String detailedScore) {
        this.detailedScore = detailedScore;
    }

    public String getUserAudioFile() {
        return userAudioFile;
    }

    public void setUserAudioFile(String userAudioFile) {
        this.userAudioFile = userAudioFile;
    }

    public int[] getWordScores() {
        return wordScores;
    }

    public void setWordScores(int[] wordScores) {
        this.wordScores = wordScores;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPsversion() {
        return psversion;
    }

    public void setPsversion(String psversion) {
        this.psversion = psversion;
    }

    /**
     * Copies identity, type, avatar and text fields from the given sentence; fields not listed
     * here, such as role, IPA text, tips, path and all the score fields, keep their current
     * values.
     */
    public void setSentence(Sentence sentence) {
        setId(sentence.getId());
        setCourseId(sentence.getCourseId());
        setUnitId(sentence.getUnitId());
        setLessonId(sentence.getLessonId());
        setActId(sentence.getActId());
        setActType(sentence.getActType());
        setAvatarFilename(sentence.getAvatarFilename());
        setSpokenText(sentence.getSpokenText());
        setText(sentence.getText());
        setTranslatedText((sentence.getTranslatedText()));
    }

}
