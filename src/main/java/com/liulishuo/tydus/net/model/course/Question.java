package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;

/**
 * The question of an act; audio and picture are file names in the act's lesson directory.
 */
public class Question implements Serializable {
    private String id = "";
    private String text = "";
    private String audio = "";
    private String picture = "";
    private String pbTips = "";

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPbTips(String pbTips) {
        this.pbTips = pbTips;
    }
}
