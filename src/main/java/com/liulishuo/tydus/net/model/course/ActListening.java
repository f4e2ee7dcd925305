package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;

/**
 * A listening act: text, an audio file and a picture from the lesson directory.
 */
public class ActListening extends Act implements Serializable {
    private String text = "";
    private String avatarFileName = "";
    private String audio = "";
    private String picture = "";

    public ActListening(String courseId, String unitId, String lessonId,
                        String actId, String path, int order) {
        setCourseId(courseId);
        setUnitId(unitId);
        setLessonId(lessonId);
        setActId(actId);
        setOrder(order);
        setPath(path);
        setActType(ActType.Listening);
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

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
