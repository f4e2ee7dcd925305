/*
 * Declares a notification plugin on BasePlugin: showing a title and message through a Context, and
 * opening a notification detail by server id or a URL from an activity.
 */
package com.liulishuo.tydus.center.plugin.iml;

import android.content.Context;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import app.core.BasePlugin;

public interface INotificationPlugin extends BasePlugin {
    void showNotification(Context context, String title, String message);

    void openNotificationDetail(BaseFragmentActivity activity, long serverId);

    void openNotificationUrl(BaseFragmentActivity context, String url);
}
