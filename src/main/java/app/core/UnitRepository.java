/*
 * Reads Unit rows for a course through UnitDao, the same rows that CourseRepository.saveCourse
 * writes.
 */
package app.core;

import com.liulishuo.tydus.net.model.course.Unit;

import java.util.List;

public class UnitRepository {
    private static UnitRepository instance;

    private UnitRepository() {
    }

    public static UnitRepository getInstance() {
        if (instance == null) {
            instance = new UnitRepository();
        }

        return instance;
    }

    /**
     * Matches the courseid column exactly against the given id.
     */
    public List<Unit> getUnitsByCourseId(String courseId) {
        String selection = String.format("%s =?", "courseid");
        String[] args = new String[]{courseId};

        return AppSession.getInstance().getConfig().queryList(UnitDao.getInstance(),
                selection, args);
    }
}
