/*
 * Serializable per-lesson progress keyed by lessonId, with a classroom-finished flag and a quiz
 * score that default to false and zero; UserUnit creates these through the lessonId constructor.
 */
package com.liulishuo.tydus.net.model.course;

import java.io.Serializable;

public class UserLesson implements Serializable {
    private String lessonId = "";
    private boolean classroomFinished = false;
    private int quizScore = 0;

    /**
     * Keeps the empty lessonId default, so such a lesson is indexed under the empty key by
     * UserUnit.
     */
    public UserLesson() {

    }

    public UserLesson(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public boolean isClassroomFinished() {
        return classroomFinished;
    }

    public void setClassroomFinished(boolean classroomFinished) {
        this.classroomFinished = classroomFinished;
    }

    public int getQuizScore() {
        return quizScore;
    }

    public void setQuizScore(int quizScore) {
        this.quizScore = quizScore;
    }
}
