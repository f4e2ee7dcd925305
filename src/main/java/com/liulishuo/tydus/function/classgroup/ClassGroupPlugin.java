/*
 * Implements the class-group plugin interface by forwarding each call to a class-group activity
 * launcher, the home fragment factory, the ClassGroupManager singleton, or a new SchemaMigration.
 * It keeps no state of its own, and each method is a single delegation.
 */
package com.liulishuo.tydus.function.classgroup;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.plugin.iml.IClassGroupPlugin;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupBindMobileActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupBindVerifyActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupDetailActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupListInCourseActivity;

import app.core.ClassGroupManager;
import app.core.DbCallback;
import app.core.SchemaMigration;
import app.core.ClassgroupHomeFragment;

public class ClassGroupPlugin implements IClassGroupPlugin {
    @Override
    public void openClassGroup(BaseFragmentActivity baseFragmentActivity, String courseId) {
        ClassgroupDetailActivity.launch(baseFragmentActivity, courseId);
    }

    @Override
    public void joinClassGroup(BaseFragmentActivity baseFragmentActivity, String courseId) {
        ClassgroupListInCourseActivity.launch(baseFragmentActivity, courseId);
    }

    /**
     * A new fragment is built for each call from the given context.
     */
    @Override
    public Fragment getFragment(Context context) {
        return ClassgroupHomeFragment.newInstance(context);
    }

    @Override
    public void initClassGroup(Context context) {
        // Setup of the shared ClassGroupManager goes through this method only.
        ClassGroupManager.getInstance().init(context);
    }

    /**
     * Returns a new SchemaMigration as the database callback on each call, so callers never share
     * one instance.
     */
    @Override
    public DbCallback getClassGroupInfo() {
        return new SchemaMigration();
    }

    @Override
    public void startClassGroup(BaseFragmentActivity baseFragmentActivity, String courseName, boolean isInClass) {
        // Opens ClassgroupBindVerifyActivity and passes the course name and in-class flag on
        // unchanged.
        ClassgroupBindVerifyActivity.launch(baseFragmentActivity, courseName, isInClass);
    }


    @Override
    public void showClassGroupTab(BaseFragmentActivity baseFragmentActivity, boolean isInClass) {
        // Opens ClassgroupBindMobileActivity with only the in-class flag.
        ClassgroupBindMobileActivity.launch(baseFragmentActivity, isInClass);
    }
}
