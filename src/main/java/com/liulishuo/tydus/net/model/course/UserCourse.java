/*
 * Holds a user's progress in one course: finished-lesson count, last-played time, paid flag,
 * language and a list of units indexed by unitId in unitMap. Changes to the finished count are
 * pushed to an Rx PublishSubject created lazily on first request, so only subscribers present at
 * the time get a value. Custom serialization detaches that subject while writing and puts it back
 * afterwards.
 */
package com.liulishuo.tydus.net.model.course;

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
    /**
     * Null until getFinishedLessonsCountColdObservable is called; until then
     * setFinishedLessonsCount emits nothing.
     */
    private Subject<Integer, Integer> finishedLessonsCountSubject;
    private long lastPlayedAt = 0;
    private boolean paid = false;
    private List<UserUnit> units;
    private String language = "";

    /**
     * Index of units by unitId, rebuilt by setUnits and extended by getOrCreateUserUnit; a size
     * mismatch with the list triggers a rebuild.
     */
    private Map<String, UserUnit> unitMap = new HashMap<>();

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
     * Stores the value first, then emits it to current subscribers.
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
     * Replaces a null list with an empty one, e.g. after setUnits(null) or when no units were ever
     * set.
     */
    public List<UserUnit> getUnits() {
        if (units == null) {
            units = new ArrayList<>();
        }
        return units;
    }

    /**
     * Rebuilds the index from scratch; with duplicate unitIds both units stay in the list but the
     * later one wins in the map.
     */
    public void setUnits(List<UserUnit> units) {
        this.units = units;
        unitMap.clear();
        if (units != null && units.size() > 0) {
            for (UserUnit unit : units) {
                unitMap.put(unit.getUnitId(), unit);
            }
        }
    }

    /**
     * Resyncs the index when its size differs from the list, e.g. after a unit was added through
     * getUnits directly. A miss creates a unit with this courseId and adds it to both map and
     * list; units is non-null here because getUnits ran above.
     */
    public UserUnit getOrCreateUserUnit(String unitId) {
        if (unitMap.size() != getUnits().size()) {
            setUnits(getUnits());
        }

        UserUnit userUnit = unitMap.get(unitId);
        if (userUnit == null) {
            userUnit = new UserUnit(courseId, unitId);
            unitMap.put(unitId, userUnit);
            units.add(userUnit);
        }

        return userUnit;
    }

    /**
     * Returns the same subject on every call; a PublishSubject replays nothing, so subscribers see
     * only counts set after they subscribe.
     */
    public Observable<Integer> getFinishedLessonsCountColdObservable() {
        if (finishedLessonsCountSubject == null) {
            finishedLessonsCountSubject = PublishSubject.create();
        }
        return finishedLessonsCountSubject;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Keeps the subject and its subscribers out of the stream by nulling the field around
     * defaultWriteObject; the finally block restores it even if writing throws. A deserialized
     * copy has no subject until one is requested.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Subject<Integer, Integer> subject = finishedLessonsCountSubject;
        finishedLessonsCountSubject = null;
        try {
            out.defaultWriteObject();
        } finally {
            finishedLessonsCountSubject = subject;
        }
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
