/*
 * A single course sentence, stored as an Act. It holds the display, spoken, translated and IPA
 * texts plus its speaker's role and avatar, and derives its audio path and speak type from these
 * fields.
 */
package com.liulishuo.tydus.model.course;

import android.text.TextUtils;

import java.io.Serializable;

public class Sentence extends Act implements Serializable {

    /**
     * Fixed so that subclasses such as UserSentence, and cached copies, stay compatible when
     * serialized.
     */
    private static final long serialVersionUID = 1L;

    public static enum SentenceSpeakType {
        UNKNOWN,
        SPEAKING,
        READTEXT
    }

    private String id = "";
    private String text = "";
    private String spokenText = "";
    /**
     * Unlike the other strings, this has no "" default, so it can be null; getSentenceSpeakType
     * treats null like empty.
     */
    private String translatedText;
    private String avatarFilename = "";
    private String ipaText = "";
    private String role = "";
    private String pbTips = "";
    private String ipaDetails = "";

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

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    public String getAvatarFilename() {
        return avatarFilename;
    }

    public void setAvatarFilename(String avatarFilename) {
        this.avatarFilename = avatarFilename;
    }

    public String getIpaText() {
        return ipaText;
    }

    public void setIpaText(String ipaText) {
        this.ipaText = ipaText;
    }

    public String getPbTips() {
        return pbTips;
    }

    public void setPbTips(String pbTips) {
        this.pbTips = pbTips;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Joins the inherited act path and the id: path "a/b" and id "s1" give "a/b/s1.mp3".
     */
    public String getAudioFilePath(){
        return String.format("%s/%s.mp3", getPath(), this.id);
    }

    public String getIpaDetails() {
        return ipaDetails;
    }

    public void setIpaDetails(String ipaDetails) {
        this.ipaDetails = ipaDetails;
    }

    /**
     * A non-empty translation means SPEAKING, meaning the learner works from the translation;
     * otherwise the sentence is READTEXT.
     */
    public SentenceSpeakType getSentenceSpeakType(){
        if(!TextUtils.isEmpty(getTranslatedText())){
            return SentenceSpeakType.SPEAKING;
        }else {
            return SentenceSpeakType.READTEXT;
        }
    }

}
