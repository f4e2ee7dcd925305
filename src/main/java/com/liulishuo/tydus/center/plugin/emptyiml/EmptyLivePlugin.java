/*
 * Live plugin that supplies nothing: no fragment, no info callback, and no fragment counts as a
 * live one.
 */
package com.liulishuo.tydus.center.plugin.emptyiml;

import android.support.v4.app.Fragment;

import com.liulishuo.tydus.center.plugin.iml.ILivePlugin;

import app.core.DbCallback;

public class EmptyLivePlugin implements ILivePlugin {

	@Override
	public Fragment getLiveFragment(String courseId, String levelId, boolean isClear) {
		return null;
	}

	@Override
	public boolean isLiveFragment(Fragment fragment) {
		// Always false, which matches getLiveFragment never producing a fragment.
		return false;
	}

	@Override
	public DbCallback getLiveInfo() {
		return null;
	}

}
