package com.liulishuo.tydus.net.model.classgroup;

import com.liulishuo.tydus.net.model.course.Course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A class (klass) as the server describes it; member is true when the current user belongs to
 * it. sessionStartTime, sessionEndTime (epoch seconds) and classgroupSortType are not sent by the
 * server: the home list sets them from the stored sessions.
 */
public class UserKlass implements Serializable {
    private String id = "";
    private String title = "";
    private String description = "";
    private List<String> coverUrls = new ArrayList<>();
    private List<String> videoUrls = new ArrayList<>();
    private int priceInCents = 0;
    private List<Teacher> teachers = new ArrayList<>();
    private List<Session> sessions = new ArrayList<>();
    private Course course;
    private String startDate = "";
    private String endDate = "";
    private String dateRange = "";
    private String sessionTimeRange = "";
    private String sessionLength = "";
    private int capacity = 0;
    private int studentCount = 0;
    private int paidStudentCount = 0;
    private boolean member = false;

    private long sessionStartTime = 0;
    private long sessionEndTime = 0;
    private int classgroupSortType = 0;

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

    public String getDescription() {
        return description;
    }

    public List<String> getCoverUrls() {
        return coverUrls;
    }

    public void setCoverUrls(List<String> coverUrls) {
        this.coverUrls = coverUrls;
    }

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public int getPriceInCents() {
        return priceInCents;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDateRange() {
        return dateRange;
    }

    public String getSessionTimeRange() {
        return sessionTimeRange;
    }

    public String getSessionLength() {
        return sessionLength;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public int getPaidStudentCount() {
        return paidStudentCount;
    }

    public boolean isMember() {
        return member;
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }

    public void setSessionStartTime(long sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public long getSessionEndTime() {
        return sessionEndTime;
    }

    public void setSessionEndTime(long sessionEndTime) {
        this.sessionEndTime = sessionEndTime;
    }

    public int getClassgroupSortType() {
        return classgroupSortType;
    }

    public void setClassgroupSortType(int classgroupSortType) {
        this.classgroupSortType = classgroupSortType;
    }
}
