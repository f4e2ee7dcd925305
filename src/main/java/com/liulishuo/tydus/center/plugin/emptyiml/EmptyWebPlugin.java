/*
 * No-op IWebPlugin: opening a web page or a URL does nothing, whatever URL or title is passed.
 */
package com.liulishuo.tydus.center.plugin.emptyiml;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.plugin.iml.IWebPlugin;

public class EmptyWebPlugin implements IWebPlugin {
  @Override
  public void openWebPage(BaseFragmentActivity activity, String url, String title) {

  }

  @Override
  public void openWebUrl(BaseFragmentActivity activity, String url) {

  }
}
