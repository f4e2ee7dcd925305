/*
 * Serializable sentence model extending Act, holding display text, spoken text, translation,
 * avatar file name, ipaText, ipaDetails, role and tips strings. Its audio file location is built
 * from the inherited path plus id, and its speak type is chosen by whether a translation is
 * present. UserSentence extends it with user results.
 */
package com.liulishuo.tydus.net.model.course;

import android.text.TextUtils;

import java.io.Serializable;

public class Sentence extends Act implements Serializable {

    /**
     * Pins the stream version so it does not shift with the default computed UID when members
     * change.
     */
    private static final long serialVersionUID = 1L;

    private String id = "";
    private String text = "";
    private String spokenText = "";
    private String avatarFilename = "";
    private String ipaText = "";
    private String role = "";
    private String pbTips = "";
    private String ipaDetails = "";

    /**
     * Unlike the other strings this starts null, which getSentenceSpeakType treats the same as
     * empty.
     */
    private String translatedText;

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
     * Joins the inherited path and id as path/id.mp3, e.g. path "a/b" and id "s1" give
     * "a/b/s1.mp3"; String.format writes a null path as the text null.
     */
    public String getAudioFilePath() {
        return String.format("%s/%s.mp3", getPath(), id);
    }

    public String getIpaDetails() {
        return ipaDetails;
    }

    public void setIpaDetails(String ipaDetails) {
        this.ipaDetails = ipaDetails;
    }

    /**
     * Any non-empty translatedText yields SPEAKING, and null or empty yields READTEXT, so UNKNOWN
     * is never returned here.
     */
    public SentenceSpeakType getSentenceSpeakType() {
        if (!TextUtils.isEmpty(getTranslatedText())) {
            return SentenceSpeakType.SPEAKING;
        }

        return SentenceSpeakType.READTEXT;
    }

    public enum SentenceSpeakType {
        UNKNOWN, SPEAKING, READTEXT
    }
}
