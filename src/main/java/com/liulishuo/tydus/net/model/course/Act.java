package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;

/**
 * One activity of a lesson, as stored in table Act. path is the lesson directory that holds the
 * act's files; order is the act's index in the lesson package.
 */
public class Act implements Serializable {
    private String courseId = "";
    private String unitId = "";
    private String lessonId = "";
    private String actId = "";
    private ActType actType = ActType.UnKnow;
    private int order = 0;
    private String path = "";

    /**
     * Builds "<path>/<fileName>" from the act's lesson directory, e.g. path "a/b" and "p.png" give
     * "a/b/p.png".
     */
    public static String getFilePath(Act act, String fileName) {
        return String.format("%s/%s", act.getPath(), fileName);
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public ActType getActType() {
        return actType;
    }

    public void setActType(ActType actType) {
        this.actType = actType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
