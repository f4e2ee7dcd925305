package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;

/**
 * One answer option of an act; spokenText is what the recognizer is given as a reference.
 */
public class Answer implements Serializable {
    private String id = "";
    private String text = "";
    private String spokenText = "";
    private String picture = "";
    private String audio = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSpokenText() {
        return spokenText;
    }

    public void setSpokenText(String spokenText) {
        this.spokenText = spokenText;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}
