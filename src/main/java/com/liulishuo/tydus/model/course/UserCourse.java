/*
 * The user's progress in one course: the finished lesson count, the last played time, paid state,
 * language and its units. Units are kept both in a list and in a map keyed by unit id. Count
 * changes are pushed to a lazily created subject, and that subject is left out when the object is
 * serialized.
 */
package com.liulishuo.tydus.model.course;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class UserCourse implements Serializable {

    private String courseId = "";
    private int finishedLessonsCount = 0;
    private long lastPlayedAt = 0;
    private boolean paid = false;
    private List<UserUnit> units;
    /**
     * An index over units kept in step by setUnits; getOrCreateUserUnit rebuilds it when the sizes
     * differ.
     */
    private Map<String, UserUnit> unitMap = new HashMap<>();
    private String language = "";

    /**
     * Created only when getFinishedLessonsCountColdObservable is first called; until then, count
     * changes are not emitted.
     */
    private Subject<Integer, Integer> finishedLessonsCountSubject = null;

    public UserCourse() {
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getFinishedLessonsCount() {
        return finishedLessonsCount;
    }

    /**
     * Emits the new value only to observers that are already subscribed, since a PublishSubject
     * does not replay values.
     */
    public void setFinishedLessonsCount(int finishedLessonsCount) {
        this.finishedLessonsCount = finishedLessonsCount;

        if (finishedLessonsCountSubject != null) {
            finishedLessonsCountSubject.onNext(finishedLessonsCount);
        }
    }

    public long getLastPlayedAt() {
        return lastPlayedAt;
    }

    public void setLastPlayedAt(long lastPlayedAt) {
        this.lastPlayedAt = lastPlayedAt;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * Creates the list lazily, so callers and getOrCreateUserUnit never get null.
     */
    public List<UserUnit> getUnits() {
        if (units == null) {
            units = new ArrayList<>();
        }
        return units;
    }

    /**
     * Rebuilds the index from scratch; if two units share an id, the later one wins in the map,
     * while both stay in the list.
     */
    public void setUnits(List<UserUnit> units) {
        this.units = units;
        unitMap.clear();
        if (units != null && units.size() > 0) {
            for (UserUnit item : units) {
                unitMap.put(item.getUnitId(), item);
            }
        }
    }

    public UserUnit getOrCreateUserUnit(String unitId) {
        // Catches units added directly through getUnits().add: for example, after setUnits with 2
        // units and one direct add, the sizes are 2 and 3, so the index is rebuilt.
        if (unitMap.size() != getUnits().size()) {
            setUnits(getUnits());
        }
        UserUnit unit = unitMap.get(unitId);
        if (unit == null) {
            unit = new UserUnit(this.courseId, unitId);
            unitMap.put(unitId, unit);
            // units is non-null here because getUnits() above created it if needed; the new unit
            // goes into both the list and the map.
            units.add(unit);
        }

        return unit;
    }

    public Observable<Integer> getFinishedLessonsCountColdObservable() {
        if (finishedLessonsCountSubject == null) {
            finishedLessonsCountSubject = PublishSubject.create();
        }

        return finishedLessonsCountSubject;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Writes the subject as null; it is created again on demand after reading.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Subject<Integer, Integer> subject = finishedLessonsCountSubject;
        finishedLessonsCountSubject = null;
        try {
            out.defaultWriteObject();
        } finally {
            // Runs in finally so that the live object gets its subject and subscribers back even
            // if writing throws.
            finishedLessonsCountSubject = subject;
        }
    }

}
