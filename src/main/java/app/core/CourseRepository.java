/*
 * Saves a Course together with its Units and reads courses back through CourseDao and UnitDao on
 * AppSession's config object. saveCourse replaces the course row and rewrites its unit rows inside
 * one transaction, so a reader never sees the new course next to its old units. The repository is
 * a lazily created singleton with no state of its own.
 */
package app.core;

import com.liulishuo.tydus.net.model.course.Course;
import com.liulishuo.tydus.net.model.course.Unit;

import java.util.List;

public class CourseRepository {
    private static CourseRepository instance;

    private CourseRepository() {
    }

    public static CourseRepository getInstance() {
        if (instance == null) {
            instance = new CourseRepository();
        }
        return instance;
    }

    /**
     * Clears the table by its name string rather than through CourseDao; unit rows are left in
     * place.
     */
    public void clearCourseTable() {
        AppSession.getInstance().getConfig().clearTable("Course");
    }

    public void saveCourse(Course course) {

        if (course == null) {
            return;
        }
        try {
            AppSession.getInstance().getConfig().beginTransaction();
            AppSession.getInstance().getConfig().insertOrReplace(CourseDao.getInstance(),
                    course, course.getId());
            // Removes every unit stored for this course before the current units are inserted, so
            // units no longer in the course do not remain.
            AppSession.getInstance().getConfig().delete(UnitDao.getInstance(),
            		new String[]{"courseid"}, new String[]{course.getId()});

            // If getUnits returns null the loop throws, and the finally block ends the transaction
            // without the success mark.
            for (Unit unit : course.getUnits()) {
                AppSession.getInstance().getConfig().insert(UnitDao.getInstance(),
                        unit);
            }

            AppSession.getInstance().getConfig().setTransactionSuccessful();
        } finally {
            AppSession.getInstance().getConfig().endTransaction();
        }
    }

    public Course getCourseById(String id) {
        String selection = String.format(" %s=? ", "id");
        String[] args = new String[]{id};
        return AppSession.getInstance().getConfig()
                        .queryFirst(CourseDao.getInstance(), selection, args);
    }

    /**
     * Passes null for both the selection and its arguments, so no filter is applied.
     */
    public List<Course> getAllCourses() {
        return AppSession
                .getInstance().getConfig().queryList(CourseDao.getInstance(), null, null);
    }
}
