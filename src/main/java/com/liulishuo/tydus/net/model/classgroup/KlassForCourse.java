package com.liulishuo.tydus.net.model.classgroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A course with the classes that teach it.
 */
public class KlassForCourse implements Serializable {
    private String title = "";
    private String translatedTitle = "";
    private int levelOfDifficulty = 0;
    private String description = "";
    private String coverUrl = "";
    private List<UserKlass> klasses = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getTranslatedTitle() {
        return translatedTitle;
    }

    public int getLevelOfDifficulty() {
        return levelOfDifficulty;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<UserKlass> getKlasses() {
        return klasses;
    }
}
