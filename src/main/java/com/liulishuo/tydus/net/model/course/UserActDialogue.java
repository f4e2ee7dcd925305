/*
 * Serializable record of a user's result on a dialogue act: details text, a score, an audio URL,
 * an audio score and auidoPath, with zero and empty defaults. getActType is overridden to return a
 * constant, so this record reports Dialogue whatever type was set through the parent.
 */
package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;

public class UserActDialogue extends UserAct implements Serializable {
    /**
     * Pins the serialized form's version so it does not follow the default computed UID.
     */
    private static final long serialVersionUID = 1L;

    private String details = "";
    private int score = 0;
    private String audioUrl = "";
    private int audioScore = 0;
    private String auidoPath = ""; //本地audio文件路径

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getAudioScore() {
        return audioScore;
    }

    public void setAudioScore(int audioScore) {
        this.audioScore = audioScore;
    }

    public String getAuidoPath() {
        return auidoPath;
    }

    public void setAuidoPath(String auidoPath) {
        this.auidoPath = auidoPath;
    }

    /**
     * Returns a constant, so callers of this getter always see Dialogue even if a different type
     * was stored through UserAct.
     */
    @Override
    public ActType getActType() {
        return ActType.Dialogue;
    }
}
