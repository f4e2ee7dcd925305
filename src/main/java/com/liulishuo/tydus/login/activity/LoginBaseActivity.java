/*
 * Keeps a static list of open login-flow activities so that a successful login can close them all
 * at once. Each instance registers in onCreate and unregisters in onDestroy. finishLogin records
 * the user id, finishes every listed activity, clears the list, then emits the user on the login
 * subject.
 */
package com.liulishuo.tydus.login.activity;

import android.app.Activity;
import android.os.Bundle;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.login.model.LoginType;
import com.liulishuo.tydus.model.common.User;

import java.util.ArrayList;
import java.util.List;

import o.UserTracker;
import o.ServerCall;

public class LoginBaseActivity extends BaseFragmentActivity {
    /**
     * Created on first add and shared by every instance of this class and its subclasses.
     */
    static List<Activity> activeActivities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    static void addActivity(Activity activity) {
        if (activeActivities == null) {
            activeActivities = new ArrayList<>();
        }
        activeActivities.add(activity);
    }

    static void removeActivity(Activity activity) {
        // Removing an activity that is not listed, or removing before the list exists, does
        // nothing.
        if (activeActivities != null && activeActivities.contains(activity)) {
            activeActivities.remove(activity);
        }
    }

    protected void finishLogin(User user, LoginType loginType) {
        UserTracker.setUserId(user.getId());
        if (activeActivities != null) {
            for (Activity activity : activeActivities) {
                try {
                    // finish only schedules destruction, so each onDestroy's removeActivity runs
                    // later against the already cleared list and does not disturb this loop.
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            activeActivities.clear();
        }
        // The user is published only after every listed login screen has been told to finish.
        ServerCall.getLoginSubject().onNext(user);
    }
}
