/*
 * No-op ISettingPlugin: opening and clearing settings both do nothing.
 */
package com.liulishuo.tydus.center.plugin.emptyiml;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.plugin.iml.ISettingPlugin;

public class EmptySettingPlugin implements ISettingPlugin {

  @Override
  public void openSetting(BaseFragmentActivity activity) {

  }

  @Override
  public void clearSettings() {
    
  }
}
