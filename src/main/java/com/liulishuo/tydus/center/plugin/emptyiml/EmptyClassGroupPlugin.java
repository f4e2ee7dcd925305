/*
 * No-op IClassGroupPlugin. Every void method does nothing, and both getters return null.
 */
package com.liulishuo.tydus.center.plugin.emptyiml;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.plugin.iml.IClassGroupPlugin;

import app.core.DbCallback;

public class EmptyClassGroupPlugin implements IClassGroupPlugin {
  @Override
  public void showClassGroupTab(BaseFragmentActivity activity, boolean isShow) {

  }

  @Override
  public void startClassGroup(BaseFragmentActivity activity, String type, boolean isShow) {

  }

  @Override
  public Fragment getFragment(Context context) {
    // Returns null for any context, so callers get no fragment to show.
    return null;
  }

  @Override
  public void initClassGroup(Context context) {

  }

  @Override
  public void openClassGroup(BaseFragmentActivity activity, String countryCode) {

  }

  @Override
  public void joinClassGroup(BaseFragmentActivity activity, String countryCode) {

  }

  @Override
  public DbCallback getClassGroupInfo() {
    // Returns null rather than a callback, so callers must handle a missing value.
    return null;
  }
}
