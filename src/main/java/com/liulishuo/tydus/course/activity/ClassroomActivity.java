/*
 * Runs a lesson's classroom as a sequence of acts, showing one fragment per act and moving forward
 * with the next button. loadData fetches the acts for five types, and initView then starts at
 * index 0 through showAct. Each showAct first collects coins from the previous fragment if it was
 * a CoinProvider. It then swaps in the fragment for the act at index and updates the progress bar.
 * Once index passes the last act, showAct marks the lesson's classroom finished, saves the unit
 * and syncs coins on a background thread, opens the report with the coin total, and finishes.
 * Fragments call back through getMediaController, setNextButtonVisible, showTips and showToast.
 */
package com.liulishuo.tydus.course.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.course.model.UserCoin;
import com.liulishuo.tydus.mediasuit.media.MediaController;
import com.liulishuo.tydus.model.course.Act;
import com.liulishuo.tydus.model.course.ActPictionary;
import com.liulishuo.tydus.model.course.ActSentenceSpeaking;
import com.liulishuo.tydus.model.course.ActSequence;
import com.liulishuo.tydus.model.course.ActSingleResponse;
import com.liulishuo.tydus.model.course.ActTeaching;
import com.liulishuo.tydus.model.course.ActType;
import com.liulishuo.tydus.model.course.UserLesson;
import com.liulishuo.tydus.model.course.UserUnit;

import java.util.ArrayList;
import java.util.List;

import shared.SequenceFragment;
import shared.TeachingFragment;
import shared.AppComponent;
import shared.DirtyBody;
import shared.UserCourseManager;
import shared.ActDao;
import shared.UserUnitDao;
import shared.CoinProvider;
import shared.ActFragment;
import shared.ThemeHelper;
import shared.R;
import shared.SimpleSubscriber;
import shared.SingleResponseFragment;
import shared.PictionaryFragment;
import shared.SentenceSpeakingFragment;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 课堂
 */
public class ClassroomActivity extends BaseFragmentActivity {
    /**
     * Only acts of these five types are loaded. The switch in showAct has a fragment for each of
     * them.
     */
    private final List<ActType> actTypes = new ArrayList<ActType>() {
        {
            add(ActType.Teaching);
            add(ActType.SingleResponse);
            add(ActType.SentenceSpeaking);
            add(ActType.Pictionary);
            add(ActType.Sequence);
        }
    };
    private ProgressBar progressBar;
    private TextView progressText;
    private Button nextButton;
    private Button tipsButton;

    private MediaController mediaController;
    private List<Act> acts;
    /**
     * Can reach acts.size(), which showAct treats as the end of the classroom.
     */
    private int index = 0;
    private ActFragment currentFragment;
    /**
     * Still holds the last act when the end is reached, so the report launch can read its ids.
     */
    private Act currentAct;

    /**
     * Only the latest string from showTips is kept. It is reset only by the next call, not when
     * the act changes.
     */
    private String tips = "";
    private int coins = 0;
    private List<DirtyBody> coinBodies = new ArrayList<>();

    /**
     * Set to the fragment just shown if it provides coins, then read and cleared on the next
     * showAct, so each fragment's coins are counted once.
     */
    private CoinProvider coinSource;

    public static void launch(BaseFragmentActivity currentActivity, String lessonId) {
        Bundle extras = new Bundle();
        extras.putString("extrakey_lesson_id", lessonId);
        currentActivity.launch(ClassroomActivity.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(activity, R.style.AppTheme);
        setContentView(R.layout.course_classroom);
        loadData();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mediaController) {
            mediaController.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mediaController) {
            mediaController.release();
        }
    }

    @Override
    public void onBackPressed() {
        // On the last act, with next visible and enabled, back behaves like next. For example,
        // with 5 acts, index 4 becomes 5 and showAct runs the finish path. Otherwise the current
        // fragment logs click_close and the activity closes normally.
        if (acts != null && index + 1 >= acts.size() && nextButton.getVisibility() == View.VISIBLE && nextButton.isEnabled()) {
            showAct(++index);
        } else {
            if (currentFragment != null && acts != null) {
                currentFragment.doUmsAction("click_close");
            }
            super.onBackPressed();
        }
    }

    private void loadData() {
        String lessonId = getIntent().getStringExtra("extrakey_lesson_id");
        acts = ActDao.getInstance().getActs(lessonId, actTypes);
    }

    private void initView() {
        // 设置ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_close_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        progressText = (TextView) findViewById(R.id.progress_text);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The maximum is the act count, and showAct sets progress to index + 1.
        progressBar.setMax(acts.size());

        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(nextClickListener);

        tipsButton = (Button) findViewById(R.id.tips_btn);
        tipsButton.setOnClickListener(tipsClickListener);

        showAct(index);
    }

    /**
     * Created only when a fragment first asks for it, which is why onPause and onDestroy check it
     * for null.
     */
    public MediaController getMediaController() {
        if (null == mediaController) {
            mediaController = new MediaController(activity);
        }
        return mediaController;
    }

    public void setNextButtonVisible(boolean visible, ActFragment curFragment) {
        // Calls from a fragment that is no longer current are ignored. A null caller, as used by
        // showAct, always applies.
        if (curFragment == currentFragment || curFragment == null) {
            if (visible) {
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.GONE);
            }
        }
    }

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No bound check here. Stepping past the last act makes showAct end the classroom.
            index++;
            showAct(index);
        }
    };

    private View.OnClickListener tipsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentFragment != null) {
                currentFragment.doUmsAction("click_tips");
            }
            // TipsActivity receives a list holding the single current tip, along with the current
            // act.
            ArrayList<String> tipses = new ArrayList<>();
            tipses.add(tips);
            TipsActivity.launch(ClassroomActivity.this.activity, tipses, currentAct);
        }
    };

    public void showTips(String tips) {
        tipsButton.setVisibility(View.VISIBLE);
        this.tips = tips;
    }

    public void showToast(String title) {
        Toast toast = Toast.makeText(activity, title, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void showAct(int index) {
        // Tips are hidden for each new act until its fragment calls showTips.
        tipsButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        // Overrides the VISIBLE set just above, so the net result is that next is hidden until the
        // new fragment shows it.
        setNextButtonVisible(false, null);

        // Coins are harvested from the outgoing fragment before it is replaced. Only positive
        // amounts count. For example, fragments giving 2, 0 and 3 leave coins at 5 with two dirty
        // bodies.
        if (coinSource != null) {
            UserCoin userCoin = coinSource.getUserCoin();
            if (userCoin.getCoin() > 0) {
                coins += userCoin.getCoin();
                coinBodies.add(userCoin.getDirtyBody());
            }
            coinSource = null;
        }

        int size = acts.size();
        // With no acts the activity simply closes, without a report.
        if (size <= 0) {
            this.activity.finish();
            return;
        }

        if (index >= size) {
            // 是否完成了课堂
            UserLesson userLesson = UserCourseManager.getInstance().getUserCourse()
                    .getOrCreateUserUnit(acts.get(0).getUnitId())
                    .getOrCreateUserLesson(acts.get(0).getLessonId());

            final UserUnit userUnit;
            // Only the first completion sets the flag and passes the unit to saveUserUnit. When
            // the classroom was already finished, null is passed instead.
            if (!userLesson.isClassroomFinished()) {
                userLesson.setClassroomFinished(true);
                userUnit = UserCourseManager.getInstance().getUserCourse().getOrCreateUserUnit(acts.get(0).getUnitId());
            } else {
                userUnit = null;
            }

            // This runs on the io scheduler without being awaited. The report is launched at once,
            // while this block reads coinBodies in the background.
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    UserUnitDao.getInstance().saveUserUnit(userUnit);
                    AppComponent.getInstance().getCoinManager().addDirtyBodies(coinBodies);
                    AppComponent.getInstance().getCoinManager().sync();
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber());

            // The ids come from currentAct, the last act shown.
            ClassroomReportActivity.launch(this.activity, coins, currentAct.getCourseId(), currentAct.getUnitId(), currentAct.getLessonId());
            this.activity.finish();
            return;
        }

        // Stops audio left playing by the previous act.
        if (null != mediaController) mediaController.stop();

        progressBar.setProgress(index + 1);
        // For example, index 2 of 5 acts shows "3/5".
        progressText.setText(String.format("%d/%d", index + 1, size));

        // 获取当前Act信息
        final Act act = acts.get(index);
        currentAct = act;

        ActType type = act.getActType();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_left);

        // For a type with no case here, currentFragment stays null, no replace happens, and the
        // previous fragment remains on screen.
        currentFragment = null;
        switch (type) {
            case Teaching:
                currentFragment = TeachingFragment.newInstance((ActTeaching) act);
                break;
            case SentenceSpeaking:
                currentFragment = SentenceSpeakingFragment.newInstance((ActSentenceSpeaking) act);
                break;
            case SingleResponse:
                currentFragment = SingleResponseFragment.newInstance((ActSingleResponse) act);
                break;
            case Pictionary:
                currentFragment = PictionaryFragment.newInstance((ActPictionary) act);
                break;
            case Sequence:
                currentFragment = SequenceFragment.newInstance((ActSequence) act);
                break;
        }

        if (currentFragment != null) {
            transaction.replace(R.id.content_layout, currentFragment);
            // Allows the swap even after the activity's state has been saved, for example when a
            // callback triggers showAct late.
            transaction.commitAllowingStateLoss();
            if (currentFragment instanceof CoinProvider)
                coinSource = (CoinProvider) currentFragment;
        }
    }
}
