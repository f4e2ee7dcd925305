/*
 * Records one user's progress in a unit of a course: finished lesson ids, per-lesson records, and
 * a map from lesson id to record that mirrors the record list. setUserLessons rebuilds the map
 * from the list. getOrCreateUserLesson first resyncs the map whenever the two sizes differ, then
 * looks up a lesson or appends a new one to both structures. Both lists are created on first read,
 * so their getters never return null.
 */
package com.liulishuo.tydus.model.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserUnit implements Serializable {

    private String courseId = "";
    private String unitId = "";

    private List<String> finishedLessons;
    private List<UserLesson> userLessons;

    /**
     * Index of the user lessons by lesson id.
     */
    private Map<String, UserLesson> userLessonMap;

    public UserUnit() {
        userLessonMap = new HashMap<>();
    }

    public UserUnit(String courseId, String unitId) {
        this();
        this.courseId = courseId;
        this.unitId = unitId;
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

    /**
     * Returns the live list, so anything a caller adds changes this unit.
     */
    public List<String> getFinishedLessons() {
        if (finishedLessons == null) {
            finishedLessons = new ArrayList<>();
        }
        return finishedLessons;
    }

    public void setFinishedLessons(List<String> finishedLessons) {
        this.finishedLessons = finishedLessons;
    }

    public List<UserLesson> getUserLessons() {
        if (userLessons == null) {
            userLessons = new ArrayList<>();
        }
        return userLessons;
    }

    /**
     * With duplicate lesson ids, the map keeps the last record. A null list leaves the map empty.
     */
    public void setUserLessons(List<UserLesson> userLessons) {
        this.userLessons = userLessons;
        this.userLessonMap.clear();
        if (userLessons != null && userLessons.size() > 0) {
            for (UserLesson userLesson : userLessons) {
                userLessonMap.put(userLesson.getLessonId(), userLesson);
            }
        }
    }

    public UserLesson getOrCreateUserLesson(String lessonId) {
        // Catches records added through getUserLessons() directly. For example, 3 records added
        // that way with an empty map gives 0 != 3, so the map is rebuilt.
        if (userLessonMap.size() != getUserLessons().size()) {
            setUserLessons(getUserLessons());
        }

        UserLesson userLesson = userLessonMap.get(lessonId);
        if (userLesson == null) {
            userLesson = new UserLesson(lessonId);
            userLessonMap.put(lessonId, userLesson);
            // Added to both structures so their sizes stay equal. The field is non-null here
            // because getUserLessons() ran above.
            userLessons.add(userLesson);
        }
        return userLesson;
    }
}
