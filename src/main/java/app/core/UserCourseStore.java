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

    /**
     * Removes every stored course row.
     */
    public void clear() {
        AppSession.getInstance().getConfig().clearTable("UserCourse");
    }

    /**
     * Null is ignored; rows are upserted by course id, so saving again replaces the row.
     */
    public void save(UserCourse userCourse) {
        if (userCourse != null) {
            AppSession.getInstance().getConfig().upsert(UserCourseTable.getInstance(), userCourse, userCourse.getCourseId());
        }
    }

    /**
     * Returns null when no row matches; units are attached only when z is true.
     */
    public UserCourse loadCourse(String str, boolean z) {
        // The id is bound as a query argument, not written into the text.
        String format = String.format(" %s=? ", "courseid");
        String[] strArr = {str};
        UserCourse userCourse = AppSession.getInstance().getConfig().queryFirst(UserCourseTable.getInstance(), format, strArr);
        if (userCourse != null && z) {
            userCourse.setUnits(UnitCatalog.getInstance().getUnits(str));
        }
        return userCourse;
    }
}
