package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;

public class Lesson implements Serializable {
    private String id = "";
    private String title = "";
    private String translatedTitle = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTranslatedTitle() {
        return translatedTitle;
    }
}
