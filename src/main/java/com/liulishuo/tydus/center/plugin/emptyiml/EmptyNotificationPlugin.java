/*
 * No-op INotificationPlugin: opening a URL or a detail and showing a notification all do nothing.
 */
package com.liulishuo.tydus.center.plugin.emptyiml;

import android.content.Context;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.plugin.iml.INotificationPlugin;

public class EmptyNotificationPlugin implements INotificationPlugin {

	@Override
	public void openNotificationUrl(BaseFragmentActivity activity, String url) {

	}

	@Override
	public void openNotificationDetail(BaseFragmentActivity activity, long id) {

	}

	@Override
	public void showNotification(Context context, String type, String content) {

	}

}
