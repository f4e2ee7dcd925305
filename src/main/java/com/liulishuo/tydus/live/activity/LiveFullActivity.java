/*
 * Full-screen live class screen that binds document, hand-up and speaker-queue widgets to the
 * GenseeSystem from LiveFactory. It slides the toolbar away during a live session. A static
 * instance reference lets finishExisting close the current screen from elsewhere, and onDestroy
 * clears it only while it still points here. showToolbar restarts a 2-second timer whose finish
 * hides the toolbar while live; document taps and back presses bring it back. start packs class
 * id, course id, title and speaker list into the extras that initViews reads.
 */
package com.liulishuo.tydus.live.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.live.livefactory.GenseeSystem;
import com.liulishuo.tydus.live.widget.InteractDocSuit;
import com.liulishuo.tydus.live.widget.InteractHandupSuit;
import com.liulishuo.tydus.live.widget.InteractSpeakerQueueSuit;

import java.util.ArrayList;

import o.LiveFactory;
import o.LiveR;
import o.UmsContext;
import o.UmsCourse;
import o.UmsEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LiveFullActivity extends BaseFragmentActivity {

    /**
     * Set at the end of onCreate, so it refers to the most recently created screen.
     */
    private static LiveFullActivity instance;

    private Toolbar mToolbar;
    private InteractDocSuit docSuit;    // tap shows the toolbar
    private boolean toolbarHidden = false;

    /**
     * Returns true when a recorded screen was finished and forgotten, false when none was
     * recorded.
     */
    public static boolean finishExisting() {
        if (instance != null) {
            instance.finish();
            instance = null;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LiveR.layout.live_full);
        initViews();
        // Assigned even when initViews ended early for lack of a GenseeSystem.
        instance = this;
    }

    private void initViews() {
        // Without a GenseeSystem the screen finishes at once and none of the widgets are wired.
        genseeSystem = LiveFactory.getGenseeSystem();
        if (null == genseeSystem) {
            activity.finish();
            return;
        }

        initUmsContext(UmsContext.LIVE_FULLSCREEN, "live_fullscreen",
                new UmsEvent("class_id", getIntent().getStringExtra("classId")),
                new UmsCourse(getIntent().getStringExtra("courseId")));

        String coursename = getIntent().getStringExtra("livefull_coursename");
        mToolbar = (Toolbar) findViewById(LiveR.id.toolbar);
        mToolbar.setNavigationIcon(LiveR.drawable.live_full_back_selector);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Keeps the default title when the extra is missing or empty.
        if (!TextUtils.isEmpty(coursename))
            getSupportActionBar().setTitle(coursename);

        docSuit = (InteractDocSuit)findViewById(LiveR.id.doc_suit);
        docSuit.setGenseeSystem(genseeSystem, getCompositeSubscription());
        docSuit.setListener(new InteractDocSuit.Listener() {
            @Override
            public void onDocTap() {
                showToolbar();
            }
        });

        InteractHandupSuit suit = (InteractHandupSuit) findViewById(LiveR.id.handup_suit);
        suit.setGenseeSystem(genseeSystem, getCompositeSubscription());
        suit.setUms(this, "click_fullscreen_hands_up");

        ArrayList<Long> serializableExtra = (ArrayList<Long>) getIntent().getSerializableExtra("livefull_speakers");
        InteractSpeakerQueueSuit speakerQueueSuit = (InteractSpeakerQueueSuit) findViewById(LiveR.id.speaker_suit);
        speakerQueueSuit.setGenseeSystem(genseeSystem, getCompositeSubscription(), serializableExtra);

        // The result code is set before anything else, so any later finish returns it to a caller
        // using startActivityForResult.
        setResult(29392);
        showToolbar();

        // A close event from the live system ends this screen on the main thread; the emitted
        // Integer is not used.
        addSubscription(genseeSystem.getEvents().getCloseEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        finishActivity(o);
                    }

                    public void finishActivity(Integer userID) {
                        activity.finish();
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // While the toolbar is hidden, back only reveals it (and restarts the hide timer); a
        // second back leaves the screen.
        if (toolbarHidden)
            showToolbar();
        else
            super.onBackPressed();
    }

    private ToolbarHideTimer hideTimer;         // auto hides the toolbar after 2s
    public void showToolbar() {
        // 重置计时
        if (null != hideTimer) {
            hideTimer.cancel();
        }
        else {
            hideTimer = new ToolbarHideTimer(2000, 2000);
        }
        hideTimer.start();

        // 显示
        if (toolbarHidden) {
            ObjectAnimator tranlateToolHeight = ObjectAnimator.ofFloat(mToolbar, "translationY",
                    -1f * mToolbar.getHeight(), 0f);
            tranlateToolHeight.setDuration(200);
            tranlateToolHeight.start();
        }
        toolbarHidden = false;
    }

    private GenseeSystem genseeSystem;
    @Override
    public void onDestroy() {
        // Cleared so a timer that finishes after destruction fails the null check in onFinish and
        // does not animate.
        genseeSystem = null;
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    class ToolbarHideTimer extends CountDownTimer {

        public ToolbarHideTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // nothing
        }

        @Override
        public void onFinish() {
            // Hides only while the session is live; otherwise the toolbar stays visible until the
            // next showToolbar call restarts the timer.
            if (toolbarHidden)
                return;
            if (null != genseeSystem && genseeSystem.isLive()) {
                ObjectAnimator tranlateToolHeight = ObjectAnimator.ofFloat(mToolbar, "translationY",  0f, -1f * mToolbar.getHeight());
                tranlateToolHeight.setDuration(350);
                tranlateToolHeight.start();
                toolbarHidden = true;
            }
        }
    }

    public static void start(BaseFragmentActivity activity, Fragment fragment, String classId, String courseId,
                             String coursename,
                             ArrayList<Long> speakers) {
        Bundle extras = new Bundle();
        extras.putString("classId", classId);
        extras.putString("courseId", courseId);
        extras.putString("livefull_coursename", coursename);
        extras.putSerializable("livefull_speakers", speakers);

        // With a fragment, the screen is started for a result with request code 0 and
        // FLAG_ACTIVITY_CLEAR_TOP, so the result returns to that fragment; otherwise it goes
        // through the activity's launch helper.
        if (null != fragment) {
            Intent intent = new Intent(activity, LiveFullActivity.class);
            intent.putExtras(extras);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivityForResult(intent, 0);
        }
        else
            activity.launch(LiveFullActivity.class, extras);
    }
}
