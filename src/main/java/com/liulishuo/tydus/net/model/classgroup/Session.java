package com.liulishuo.tydus.net.model.classgroup;

import java.io.Serializable;

/**
 * One session of a class. startTime and endTime are epoch seconds. classId and priceInCents are
 * copied from the class by the client before the session is stored.
 */
public class Session implements Serializable {
    private String id = "";
    private String title = "";
    private long startTime = 0;
    private long endTime = 0;
    private String classId = "";
    private int priceInCents = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getPriceInCents() {
        return priceInCents;
    }

    public void setPriceInCents(int priceInCents) {
        this.priceInCents = priceInCents;
    }
}
