package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;

/**
 * A teaching act: text with an optional video, audio and picture, all file names in the lesson
 * directory.
 */
public class ActTeaching extends Act implements Serializable {
    private String text = "";
    private String avatarFileName = "";
    private String video = "";
    private String audio = "";
    private String picture = "";
    private String pbTips = "";

    public ActTeaching(String courseId, String unitId, String lessonId,
                       String actId, String path, int order) {
        setCourseId(courseId);
        setUnitId(unitId);
        setLessonId(lessonId);
        setActId(actId);
        setOrder(order);
        setPath(path);
        setActType(ActType.Teaching);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAvatarFileName(String avatarFileName) {
        this.avatarFileName = avatarFileName;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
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

    public String getPbTips() {
        return pbTips;
    }

    public void setPbTips(String pbTips) {
        this.pbTips = pbTips;
    }
}
