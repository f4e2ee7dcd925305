/*
 * Full-screen live view that reuses the Gensee system held by the live fragment and binds the
 * document, hand-up and speaker-queue widgets to it, all sharing the activity's subscription set.
 * The toolbar hides two seconds after each show call while a host is present, and a document tap
 * or a back press while it is hidden brings it back. A static reference to the running instance
 * lets other code close it through closeInstance, and any emission on the view state's index
 * stream finishes it.
 */
package com.liulishuo.tydus.function.live.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.function.live.livefactory.GenseeSystem;
import com.liulishuo.tydus.function.live.widget.InteractDocSuit;
import com.liulishuo.tydus.function.live.widget.InteractHandupSuit;
import com.liulishuo.tydus.function.live.widget.InteractSpeakerQueueSuit;

import java.util.ArrayList;

import app.core.CourseIdParam;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.LiveFragment;
import com.liulishuo.tydus.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LiveFullActivity extends BaseFragmentActivity {
    private Toolbar mToolbar;
    private InteractDocSuit mDocSuit;

    private GenseeSystem mGenseeSystem;
    private HideToolbarTimer mHideTimer;
    private boolean mToolbarHidden = false;
    /**
     * Cleared in closeInstance, or in onDestroy only when it still points at this activity, so an
     * older instance's teardown does not drop a newer one.
     */
    private static LiveFullActivity sInstance;

    /**
     * After one successful call the reference is null, so a second call returns false.
     */
    public static boolean closeInstance() {
        if (sInstance != null) {
            sInstance.finish();
            sInstance = null;
            return true;
        } else {
            return false;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_full);
        setupViews();
        sInstance = this;
    }

    private void setupViews() {
        mGenseeSystem = LiveFragment.getGenseeSystem();
        // Without a shared system the activity finishes before any view or subscription is bound.
        if (mGenseeSystem == null) {
            currentActivity.finish();
            return;
        }

        setPageInfo(EventConstants.ENTER_LIVE_FULL, "live_fullscreen", new EventParam("class_id", getIntent().getStringExtra("classId")),
                new CourseIdParam(getIntent().getStringExtra("courseId")));

        String courseName = getIntent().getStringExtra("livefull_coursename");

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.live_full_back_selector);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (!TextUtils.isEmpty(courseName)) {
            getSupportActionBar().setTitle(courseName);
        }

        mDocSuit = (InteractDocSuit) findViewById(R.id.doc_suit);
        // Each widget adds its subscriptions to the activity's set.
        mDocSuit.setGenseeSystem(mGenseeSystem, getSubscriptions());
        mDocSuit.setListener(new InteractDocSuit.DocClickListener() {
            @Override
            public void onDocClicked() {
                showToolbarTemporarily();
            }
        });

        InteractHandupSuit handupSuit = (InteractHandupSuit) findViewById(R.id.handup_suit);
        handupSuit.setGenseeSystem(mGenseeSystem, getSubscriptions());
        handupSuit.setUms(this, "click_fullscreen_hands_up");

        // Unchecked cast of the list stored by start; a missing extra yields null.
        ArrayList<Long> speakerIds = (ArrayList<Long>) getIntent().getSerializableExtra("livefull_speakers");
        InteractSpeakerQueueSuit speakerQueueSuit = (InteractSpeakerQueueSuit) findViewById(R.id.speaker_suit);
        speakerQueueSuit.setGenseeSystem(mGenseeSystem, getSubscriptions(), speakerIds);

        // Set before any later finish path so the caller receives this result code.
        setResult(29392);
        // Starts the first countdown, so the toolbar slides away two seconds after entry once a
        // host is present.
        showToolbarTemporarily();

        // The emitted value is ignored; any emission finishes the activity.
        addSubscription(mGenseeSystem.getViewState().getIndex()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer caller) {
                        onRoomClosed(caller);
                    }

                    public void onRoomClosed(Integer caller) {
                        currentActivity.finish();
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // While hidden, the first back press only reveals the toolbar, and a second one within the
        // two-second window leaves the screen.
        if (mToolbarHidden) {
            showToolbarTemporarily();
        } else {
            super.onBackPressed();
        }
    }

    public void showToolbarTemporarily() {
        // Reusing and restarting one timer moves the hide to two seconds after the latest tap
        // instead of stacking timers.
        if (mHideTimer != null) {
            mHideTimer.cancel();
        } else {
            mHideTimer = new HideToolbarTimer(2000, 2000);
        }
        mHideTimer.start();

        // Slides from one toolbar height above back into place, e.g. from -56 to 0 px for a 56 px
        // toolbar, and only when it was hidden.
        if (mToolbarHidden) {
            ObjectAnimator.ofFloat(mToolbar, "translationY", -1 * mToolbar.getHeight(), 0)
                    .setDuration(200).start();
        }
        mToolbarHidden = false;
    }

    @Override
    public void onDestroy() {
        // Cleared first so a countdown that finishes later fails the null check and skips the hide
        // animation.
        mGenseeSystem = null;
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
    }

    public static void start(BaseFragmentActivity host, Fragment fragment, String classId, String courseId,
                             String course, ArrayList<Long> speakers) {
        Bundle extra = new Bundle();
        extra.putString("classId", classId);
        extra.putString("courseId", courseId);
        extra.putString("livefull_coursename", course);
        extra.putSerializable("livefull_speakers", speakers);

        // With a fragment, the activity is started for a result with request code 0 so the result
        // returns to that fragment; otherwise the host opens it with the same extras.
        if (fragment != null) {
            Intent intent = new Intent(host, LiveFullActivity.class);
            intent.putExtras(extra);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivityForResult(intent, 0);
        } else {
            host.openActivityWithBundle(LiveFullActivity.class, extra);
        }
    }

    /**
     * The interval equals the total duration, so onTick has nothing to do and all work happens in
     * onFinish.
     */
    class HideToolbarTimer extends CountDownTimer {

        public HideToolbarTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (mToolbarHidden) {
                return;
            }

            // With no host the toolbar stays and the flag stays false, so the next show call does
            // not animate.
            if (mGenseeSystem != null && mGenseeSystem.hasHost()) {
                ObjectAnimator.ofFloat(mToolbar, "translationY", 0, -1 * mToolbar.getHeight())
                        .setDuration(350).start();
                mToolbarHidden = true;
            }
        }
    }
}
