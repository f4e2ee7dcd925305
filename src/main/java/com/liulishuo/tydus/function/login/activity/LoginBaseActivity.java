/*
 * Tracks every live login-flow activity in one static list: each adds itself in onCreate and
 * removes itself in onDestroy. This lets finishLogin close the whole flow at once. After a login,
 * it sets the analytics user id, finishes and forgets every tracked activity, resets the account
 * session, and 100 ms later publishes the user through AccountManager's user subject.
 */
package com.liulishuo.tydus.function.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.function.login.model.LoginType;
import com.liulishuo.tydus.net.model.common.User;

import java.util.ArrayList;
import java.util.List;

import app.core.AccountManager;
import app.core.Analytics;

public class LoginBaseActivity extends BaseFragmentActivity {

    /**
     * The list is created lazily on the first add and shared by every subclass. It is touched only
     * from lifecycle callbacks and finishLogin.
     */
    static List<Activity> activities;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(currentActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(currentActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    static void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<Activity>();
        }
        activities.add(activity);
    }

    /**
     * Removal is skipped when the list is null or lacks the activity. Either can happen after
     * finishLogin, because clear runs before the finished activities reach onDestroy.
     */
    static void removeActivity(Activity activity) {
        if (activities != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    protected void finishLogin(final User user, final LoginType loginType) {
        Analytics.setUserId(user.getId());
        if (activities != null) {
            for (Activity activity : activities) {
                try {
                    // finish only schedules the destroy, so removeActivity does not run inside
                    // this loop and the list is not changed while it is being iterated.
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            activities.clear();
        }
        AccountManager.resetSession();
        // The Handler posts to the looper of the calling thread, which is the main thread for the
        // callers shown. The user is published 100 ms after the session reset instead of right
        // after it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AccountManager.getUserSubject().onNext(user);
            }
        }, 100);
    }
}
