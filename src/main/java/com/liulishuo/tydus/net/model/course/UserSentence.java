/*
 * A Sentence extended with the user's results: score, fakeScore, detailedScore, recorded audio
 * file, per-word scores, duration and psversion. setSentence copies identity and text fields from
 * a source sentence, so one object carries both the sentence and the user's result for it.
 */
package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;

public class UserSentence extends Sentence implements Serializable {
    /**
     * Pins the serialized form's version so it does not follow the default computed UID.
     */
    private static final long serialVersionUID = 1L;

    private int score = 0;
    private int fakeScore = 0;

    private String detailedScore = "";
    private String userAudioFile = "";
    /**
     * Null until set; the getter returns the stored array itself, so changes by a caller show up
     * here.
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
     * Copies ten fields from the source; path, order, ipaText, ipaDetails, role and pbTips are
     * left as they are here, so getAudioFilePath still uses this object's own path. A null
     * sentence throws NullPointerException on the first getter call.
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
        setTranslatedText(sentence.getTranslatedText());
    }
}
