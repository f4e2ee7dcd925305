/*
 * Declares a web plugin on BasePlugin that opens a URL from an activity, with or without back
 * text.
 */
package com.liulishuo.tydus.center.plugin.iml;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import app.core.BasePlugin;

public interface IWebPlugin extends BasePlugin {
    void openWebPage(BaseFragmentActivity activity, String url, String backText);

    void openWebUrl(BaseFragmentActivity activity, String url);
}
