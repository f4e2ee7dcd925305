/*
 * No-op ICoursePlugin. Initialising and opening a course do nothing, and the getters return null.
 */
package com.liulishuo.tydus.center.plugin.emptyiml;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.plugin.iml.ICoursePlugin;

import app.core.DbCallback;

public class EmptyCoursePlugin implements ICoursePlugin {
  @Override
  public void initCourse(Context context) {

  }

  @Override
  public DbCallback getCourseInfo() {
    return null;
  }

  @Override
  public Fragment getCourseFragment(String courseId, String levelId, boolean isClear) {
    // Null for any course id, level id and flag.
    return null;
  }

  @Override
  public void openCourse(BaseFragmentActivity activity, String courseId) {

  }
}
