package app.core;

import android.content.Context;

import com.liulishuo.tydus.net.model.course.Course;
import com.liulishuo.tydus.net.model.course.CourseSuit;

import java.io.File;

/**
 * The course module: the course suit that the unit list shows now, read by the lesson, classroom
 * and quiz screens opened from it.
 */
public class CourseManager {
    private static CourseManager instance;

    public static CourseManager getInstance() {
        if (instance == null) {
            instance = new CourseManager();
        }
        return instance;
    }

    /**
     * Makes the folder that the lessons of unit packages are installed into.
     */
    public void init(Context context) {
        new File(PathConfig.getInstance().getCoursePath()).mkdirs();
    }

    /**
     * Null when no unit list has shown a suit, or after it is destroyed.
     */
    public static CourseSuit getCurrentCourseSuit() {
        return UnitListFragment.getCurrentCourseSuit();
    }

    public Course getCourse() {
        CourseSuit suit = getCurrentCourseSuit();
        return suit == null ? null : suit.getCourse();
    }
}
