package com.liulishuo.tydus.function.setting;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.plugin.iml.ISettingPlugin;
import com.liulishuo.tydus.function.setting.activity.SettingPersonalCenterActivity;

import app.core.AutoStopSettings;

public class SettingPlugin implements ISettingPlugin {
    @Override
    public void openSetting(BaseFragmentActivity activity) {
        activity.openActivity(SettingPersonalCenterActivity.class);
    }

    /**
     * Settings are cleared by calling init() again on the shared AutoStopSettings instance, not by
     * replacing the instance.
     */
    @Override
    public void clearSettings() {
        AutoStopSettings.getInstance().init();
    }
}
