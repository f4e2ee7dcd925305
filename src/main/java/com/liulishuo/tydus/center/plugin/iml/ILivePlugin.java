/*
 * Declares a live plugin on BasePlugin: a DbCallback accessor, a Fragment factory taking page id,
 * back text and leaf flag, and a check on a given Fragment.
 */
package com.liulishuo.tydus.center.plugin.iml;

import android.support.v4.app.Fragment;

import app.core.BasePlugin;
import app.core.DbCallback;

public interface ILivePlugin extends BasePlugin {
	public boolean isLiveFragment(Fragment object);
	public DbCallback getLiveInfo();
	public Fragment getLiveFragment(final String pageId, String backText, final boolean isLeaf);
}
