/*
 * Serializable description of a live class room: an etag, class id, capacity, teacher members, and
 * a nested training room holding a room number and a student client token. The constructors give
 * every field a non-null default except trainingRoom, which stays null until set.
 */
package com.liulishuo.tydus.model.live;

import com.liulishuo.tydus.model.classgroup.Member;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveRoom implements Serializable {
    /**
     * Both fields start as empty strings rather than null.
     */
    public static class TrainingRoom implements Serializable {
        private String number;    // 房间号
        private String studentClientToken;

        public TrainingRoom() {
            number = "";
            studentClientToken = "";
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getStudentClientToken() {
            return studentClientToken;
        }

        public void setStudentClientToken(String studentClientToken) {
            this.studentClientToken = studentClientToken;
        }
    }

    /**
     * Capacity sentinel, and also the value a new LiveRoom starts with.
     */
    public static final int NOLIMIT = -1;
    private String etag;
    private String classId;
    private int capacity;
    /**
     * Null until setTrainingRoom is called, because the constructor does not create one.
     */
    private TrainingRoom trainingRoom;
    private ArrayList<Member> teachers;

    public LiveRoom() {
        teachers = new ArrayList<>();
        etag = "";
        capacity = NOLIMIT;
        classId = "";
    }

    public ArrayList<Member> getTeachers() {
        return teachers;
    }

    /**
     * Stores the given list itself, so later changes to it show through getTeachers.
     */
    public void setTeachers(ArrayList<Member> teachers) {
        this.teachers = teachers;
    }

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

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public TrainingRoom getTrainingRoom() {
        return trainingRoom;
    }

    public void setTrainingRoom(TrainingRoom trainingRoom) {
        this.trainingRoom = trainingRoom;
    }
}
