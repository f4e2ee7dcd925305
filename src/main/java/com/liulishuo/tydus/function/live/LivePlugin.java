/*
 * Adapts the live module to the plugin interface by creating live fragments, deciding whether a
 * fragment consumes a back press, and returning a new schema object as the live database callback.
 */
package com.liulishuo.tydus.function.live;

import android.support.v4.app.Fragment;

import com.liulishuo.tydus.center.plugin.iml.ILivePlugin;

import app.core.ClassroomSchema;
import app.core.DbCallback;
import app.core.LiveFragment;

public class LivePlugin implements ILivePlugin {
    @Override
    public Fragment getLiveFragment(String classId, String courseId, boolean isSingleMode) {
        return LiveFragment.newInstance(classId, courseId, isSingleMode);
    }

    @Override
    public boolean isLiveFragment(Fragment fragment) {
        // Returns true only after forwarding the back press to a live fragment whose controls are
        // hidden; any other fragment gets false.
        if (fragment instanceof LiveFragment && ((LiveFragment) fragment).isControlsHidden()) {
            ((LiveFragment) fragment).onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public DbCallback getLiveInfo() {
        return new ClassroomSchema();
    }
}
