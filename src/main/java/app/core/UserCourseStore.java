/*
 * Singleton, created on first use, that saves, loads and clears UserCourse rows in the app
 * session's config store, keyed by course id, and can attach units from UnitCatalog on load.
 */
package app.core;

import com.liulishuo.tydus.net.model.course.UserCourse;

public class UserCourseStore {
    private static UserCourseStore instance;

    private UserCourseStore() {
    }

    public static UserCourseStore getInstance() {
        if (instance == null) {
            instance = new UserCourseStore();
        }
        return instance;
    }

    public void clear() {
        // Removes the whole UserCourse table by name.
        AppSession.getInstance().getConfig().clearTable("UserCourse");
    }

    public void save(UserCourse userCourse) {
        // A null course is ignored; otherwise it is upserted using getCourseId as the key.
        if (userCourse != null) {
            AppSession.getInstance().getConfig().upsert(UserCourseTable.getInstance(), userCourse, userCourse.getCourseId());
        }
    }

    /**
     * Returns null when no row matches; units are attached only when withUnits is true.
     */
    public UserCourse loadCourse(String courseId, boolean withUnits) {
        // Builds the selection " courseid=? " with the id bound as an argument, and queryFirst
        // keeps only the first matching row.
        String format = String.format(" %s=? ", "courseid");
        String[] selectionArgs = {courseId};
        UserCourse userCourse = AppSession.getInstance().getConfig().queryFirst(UserCourseTable.getInstance(), format, selectionArgs);
        if (userCourse != null && withUnits) {
            userCourse.setUnits(UnitCatalog.getInstance().getUnits(courseId));
        }
        return userCourse;
    }
}
