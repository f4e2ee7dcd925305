/*
 * Tracks a user's progress within one unit: a list of finished lesson ids and a list of UserLesson
 * records indexed by lessonId in userLessonMap. Both lists are created lazily on read.
 * getOrCreateUserLesson rebuilds the index when its size no longer matches the list, then looks up
 * or appends a lesson. UserCourse creates units through the two-argument constructor.
 */
package com.liulishuo.tydus.net.model.course;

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
     * Derived from userLessons; apart from setUserLessons, only the size check in
     * getOrCreateUserLesson resyncs it, so changing a lesson's id in place is not picked up.
     */
    private Map<String, UserLesson> userLessonMap = new HashMap<>();

    public UserUnit() {

    }

    public UserUnit(String courseId, String unitId) {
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
     * Creates an empty list on first read, so callers can add to the returned list directly.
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
     * Rebuilds the index; with duplicate lesson ids both stay in the list and the later one wins
     * in the map.
     */
    public void setUserLessons(List<UserLesson> userLessons) {
        this.userLessons = userLessons;
        userLessonMap.clear();
        if (userLessons != null && userLessons.size() > 0) {
            for (UserLesson userLesson : userLessons) {
                userLessonMap.put(userLesson.getLessonId(), userLesson);
            }
        }
    }

    /**
     * Example: two lessons were added via getUserLessons while the map is empty, so sizes 2 versus
     * 0 trigger a rebuild first. A missing id then creates a lesson and appends it to both map and
     * list; userLessons is non-null because getUserLessons ran above.
     */
    public UserLesson getOrCreateUserLesson(String lessonId) {
        if (userLessonMap.size() != getUserLessons().size()) {
            setUserLessons(getUserLessons());
        }
        UserLesson userLesson = userLessonMap.get(lessonId);
        if (userLesson == null) {
            userLesson = new UserLesson(lessonId);
            userLessonMap.put(lessonId, userLesson);
            userLessons.add(userLesson);
        }
        return userLesson;
    }
}
