/*
 * Serializable data holder describing a live class room, with its class id, an etag string, a
 * capacity, the list of teacher members and an optional nested training room that carries a room
 * number and a student client token. String fields start empty, capacity starts at NOLIMIT and the
 * teacher list starts empty, so a freshly built instance reads as an unlimited, teacherless room.
 */
package com.liulishuo.tydus.net.model.live;

import com.liulishuo.tydus.net.model.classgroup.Member;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveRoom implements Serializable {

    /**
     * Sentinel capacity of -1 meaning the room has no size cap; it is also the default value of
     * capacity.
     */
    public static final int NOLIMIT = -1;

    private String etag = "";

    private String classId = "";

    private int capacity = NOLIMIT;

    /**
     * Has no default, so getTrainingRoom returns null until setTrainingRoom is called.
     */
    private TrainingRoom trainingRoom;
    private ArrayList<Member> teachers = new ArrayList<>();


    public ArrayList<Member> getTeachers() {
        return teachers;
    }

    public void setTeachers(ArrayList<Member> teachers) {
        // Stores the given list reference as is; passing null replaces the empty default with
        // null.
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

    public void setTrainingRoom(TrainingRoom room) {
        this.trainingRoom = room;
    }

    public static class TrainingRoom implements Serializable {

        private String number = "";
        private String studentClientToken = "";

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
}
