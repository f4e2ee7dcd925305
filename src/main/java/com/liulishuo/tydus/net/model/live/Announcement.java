package com.liulishuo.tydus.net.model.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The announcements of a class, newest first, cached per class with the etag of the answer they
 * came from. allRead is kept locally.
 */
public class Announcement implements Serializable {
    private String etag = "";
    private String classId = "";
    private boolean allRead = false;
    private List<ANN> announcements = new ArrayList<>();

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public boolean isAllRead() {
        return allRead;
    }

    public void setAllRead(boolean allRead) {
        this.allRead = allRead;
    }

    public List<ANN> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<ANN> announcements) {
        this.announcements = announcements;
    }

    /**
     * One announcement; timestamp is in epoch seconds.
     */
    public static class ANN implements Serializable {
        private String text = "";
        private long timestamp = 0;

        public String getText() {
            return text;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
