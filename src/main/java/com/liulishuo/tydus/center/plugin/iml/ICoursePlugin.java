/*
 * Declares a course plugin on BasePlugin: a Context init, a DbCallback accessor, a Fragment
 * factory taking back text, page id and a read-task flag, and opening a course by id.
 */
package com.liulishuo.tydus.center.plugin.iml;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import app.core.BasePlugin;
import app.core.DbCallback;

public interface ICoursePlugin extends BasePlugin {
	public void initCourse(Context context);
	public DbCallback getCourseInfo();
	public Fragment getCourseFragment(String backText, String pageId, boolean isReadTask);
	public void openCourse(BaseFragmentActivity context, String courseId);
}
