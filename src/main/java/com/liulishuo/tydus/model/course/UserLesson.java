/*
 * The user's state for one lesson: whether its classroom part is finished and its quiz score,
 * which defaults to 0.
 */
package com.liulishuo.tydus.model.course;

import java.io.Serializable;

public class UserLesson implements Serializable {

    private String lessonId = "";
    private boolean classroomFinished = false;
    private int quizScore = 0;

    public UserLesson() {
    }

    /**
     * Only sets the id; the finished flag and the score keep their defaults.
     */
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
