package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;

/**
 * A course paired with the user's progress in it.
 */
public class CourseSuit implements Serializable {
    private Course course;
    private UserCourse userCourse;

    public CourseSuit(Course course, UserCourse userCourse) {
        this.course = course;
        this.userCourse = userCourse;
    }

    public Course getCourse() {
        return course;
    }

    public UserCourse getUserCourse() {
        return userCourse;
    }
}
