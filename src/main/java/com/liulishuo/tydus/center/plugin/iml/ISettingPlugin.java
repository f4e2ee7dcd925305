/*
 * Declares a settings plugin on BasePlugin that opens the settings screen from an activity and
 * clears settings.
 */
package com.liulishuo.tydus.center.plugin.iml;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import app.core.BasePlugin;

public interface ISettingPlugin extends BasePlugin {
    public void openSetting(BaseFragmentActivity context);

    public void clearSettings();
}
