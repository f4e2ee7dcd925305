package app.core;

import com.liulishuo.tydus.net.model.classgroup.Teacher;

import java.util.List;

/**
 * Picks the teacher that stands for a class in lists and events.
 */
public class TeacherUtils {

    /**
     * The first teacher of type 4 (teacher), else the first in the list; null for an empty or
     * null list.
     */
    public static Teacher getMainTeacher(List<Teacher> teachers) {
        if (teachers == null || teachers.size() == 0) {
            return null;
        }
        for (Teacher teacher : teachers) {
            if (teacher.getType() == 4) {
                return teacher;
            }
        }
        return teachers.get(0);
    }
}
