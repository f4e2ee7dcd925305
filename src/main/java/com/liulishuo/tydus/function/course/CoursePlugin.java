/*
 * Implements ICoursePlugin by forwarding each call into course code: it builds the unit list
 * fragment, initialises the CourseManager singleton with a context, launches the level list screen
 * for a course suit, and returns a CourseDbCreator as the DbCallback.
 */
package com.liulishuo.tydus.function.course;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.plugin.iml.ICoursePlugin;
import com.liulishuo.tydus.function.course.activity.CourseLevelListActivity;

import app.core.CourseDbCreator;
import app.core.CourseManager;
import app.core.DbCallback;
import app.core.UnitListFragment;

public class CoursePlugin implements ICoursePlugin {
    @Override
    public Fragment getCourseFragment(String unitId, String courseId, boolean isThumbItem) {
        return UnitListFragment.newInstance(unitId, courseId, isThumbItem);
    }

    @Override
    public void initCourse(Context context) {
        CourseManager.getInstance().init(context);
    }

    @Override
    public void openCourse(BaseFragmentActivity activity, String courseSuitId) {
        CourseLevelListActivity.launch(activity, courseSuitId);
    }

    @Override
    public DbCallback getCourseInfo() {
        // Builds a new CourseDbCreator on every call instead of reusing one.
        return new CourseDbCreator();
    }
}
