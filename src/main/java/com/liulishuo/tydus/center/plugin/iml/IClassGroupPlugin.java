/*
 * Declares the class-group plugin on top of BasePlugin: an init step taking a Context, a
 * DbCallback accessor, a Fragment factory, and open, start, join and tab actions run from a
 * BaseFragmentActivity, mostly by group id.
 */
package com.liulishuo.tydus.center.plugin.iml;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import app.core.BasePlugin;
import app.core.DbCallback;

public interface IClassGroupPlugin extends BasePlugin {
    public void initClassGroup(Context context);

    public DbCallback getClassGroupInfo();

    public Fragment getFragment(Context context);

    public void openClassGroup(BaseFragmentActivity context, String groupId);

    public void startClassGroup(BaseFragmentActivity context, String groupId, boolean myGroup);

    public void showClassGroupTab(BaseFragmentActivity context, boolean activityRefresh);

    public void joinClassGroup(BaseFragmentActivity context, String groupId);
}
