/*
 * Runs a lesson's classroom as a series of act screens, showing one fragment at a time, with a
 * progress bar, a next button and a tips button. loadActs fetches the lesson's Teaching,
 * SingleResponse, SentenceSpeaking, Pictionary and Sequence acts, and showActAt is the single step
 * function. Each step resets the buttons and banks the coins of the previous fragment if it was a
 * CoinProvider. It then either shows the act at the given index or, once the index passes the last
 * act, marks the classroom finished, saves the unit and pending coin records on an IO thread and
 * opens the report. Fragments drive the shared controls through getAudioController,
 * setNextButtonVisible and setTipsText.
 */
package com.liulishuo.tydus.function.course.activity;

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
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.function.course.model.UserCoin;
import com.liulishuo.tydus.net.media.MediaController;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActPictionary;
import com.liulishuo.tydus.net.model.course.ActSentenceSpeaking;
import com.liulishuo.tydus.net.model.course.ActSequence;
import com.liulishuo.tydus.net.model.course.ActSingleResponse;
import com.liulishuo.tydus.net.model.course.ActTeaching;
import com.liulishuo.tydus.net.model.course.ActType;
import com.liulishuo.tydus.net.model.course.UserLesson;
import com.liulishuo.tydus.net.model.course.UserUnit;

import java.util.ArrayList;
import java.util.List;

import app.core.ActRepository;
import app.core.AppSession;
import app.core.BaseFragment;
import app.core.ClassroomMcqFragment;
import app.core.ClassroomTeachingFragment;
import app.core.CoinProvider;
import app.core.DirtyBody;
import app.core.PictionaryActFragment;
import app.core.SentenceSpeakingFragment;
import app.core.SequenceFragment;
import app.core.SimpleSubscriber;
import app.core.ThemeHelper;
import app.core.UnitCatalog;
import app.core.UnitListFragment;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ClassroomActivity extends BaseFragmentActivity{
    /**
     * Created lazily by getAudioController, so it stays null until a fragment asks for audio;
     * every use here checks for null first.
     */
    private MediaController mediaController;

    private TextView progressText;
    private ProgressBar progressBar;
    private Button nextButton;
    private Button tipsButton;
    private List<Act> acts;
    /**
     * Position of the act on screen. The next button and onBackPressed increment it before calling
     * showActAt, and a value equal to acts.size() means the classroom is done.
     */
    private int index = 0;
    private BaseFragment currentActFragment;
    private String tipsText = "";
    /**
     * The current fragment, if it implements CoinProvider; it is read and cleared at the next
     * showActAt so that its coins are counted once.
     */
    private CoinProvider coinFragment;
    private int totalCoin = 0;
    /**
     * Coin records queued during the classroom and saved together in one batch at the end.
     */
    private List<DirtyBody> pendingBodies = new ArrayList<>();

    /**
     * The last act shown; it is still set when the finishing branch runs and supplies the ids for
     * the report.
     */
    private Act currentAct;
    public static void launch(BaseFragmentActivity activity, String lessonId) {
        Bundle extras = new Bundle();
        extras.putString("extrakey_lesson_id", lessonId);
        activity.openActivityWithBundle(ClassroomActivity.class, extras);
    }

    private final List<ActType> actTypes = new ArrayList<ActType>() {{
        add(ActType.Teaching);
        add(ActType.SingleResponse);
        add(ActType.SentenceSpeaking);
        add(ActType.Pictionary);
        add(ActType.Sequence);
    }};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(currentActivity, R.style.AppTheme);
        setContentView(R.layout.course_classroom);
        loadActs();
        initViews();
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
        // When the last act is on screen and its next button is visible and enabled, back behaves
        // like next and finishes the classroom. For example, with 5 acts and index 4, back runs
        // showActAt(5).
        if (null != acts && (index+1) >= acts.size() && nextButton.getVisibility() == View.VISIBLE && nextButton.isEnabled()) {
            showActAt(++index);
            return;
        }

        if (null != currentActFragment && null != acts) {
            // Tracked only when really leaving, after the last-act check above.
            currentActFragment.trackEvent("click_close");
        }
        super.onBackPressed();
    }

    private void loadActs() {
        String lessonId = getIntent().getStringExtra("extrakey_lesson_id");
        // Only acts of the five types in actTypes are loaded, and showActAt has a case for each of
        // them.
        acts = ActRepository.getInstance().getActsByLessonIdAndTypes(lessonId, actTypes);
    }

    private void initViews() {
        // init top bar
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
        // One progress step per act; showActAt sets the progress to index + 1.
        progressBar.setMax(acts.size());

        nextButton = (Button) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(nextClickListener);
        tipsButton = (Button) findViewById(R.id.tips_btn);
        tipsButton.setOnClickListener(tipsClickListener);
        // Shows the first act, or finishes at once if the lesson has no matching acts.
        showActAt(index);
    }

    public MediaController getAudioController() {
        if (null == mediaController) {
            mediaController = new MediaController(currentActivity);
        }
        return mediaController;
    }

    public void setNextButtonVisible(boolean visible, BaseFragment fragment) {
        // Only the fragment on screen, or a null fragment meaning the activity itself, may toggle
        // the button; calls from a fragment that has already been replaced are ignored.
        if (fragment == currentActFragment || null == fragment) {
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
            // Pre-increment updates the field before the call, so showActAt receives the new
            // position.
            showActAt(++index);
        }
    };

    public void setTipsText(String tipsText) {
        // The tips button stays visible until showActAt hides it for the next act.
        tipsButton.setVisibility(View.VISIBLE);
        this.tipsText = tipsText;
    }

    private View.OnClickListener tipsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != currentActFragment) {
                currentActFragment.trackEvent("click_tips");
            }
            // TipsActivity takes a list; here it holds only the text from the last setTipsText
            // call, which starts out as an empty string.
            ArrayList<String> tips = new ArrayList<>();
            tips.add(tipsText);
            TipsActivity.start(currentActivity, tips, currentAct);
        }
    };

    @SuppressWarnings("ResourceType")
    private void showActAt(int index) {
        // Every step ends this block with both the tips and next buttons hidden, so the new
        // fragment has to reveal them itself.
        tipsButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.VISIBLE);
        setNextButtonVisible(false, null);

        // The leaving act's coins are banked only when positive, and its DirtyBody is queued for
        // the final save.
        if (null != coinFragment) {
            UserCoin userCoin = coinFragment.getUserCoin();
            if (userCoin.getCoin() > 0) {
                totalCoin += userCoin.getCoin();
                pendingBodies.add(userCoin.getDirtyBody());
            }
            coinFragment = null;
        }

        int actCount = acts.size();
        // No acts means the activity closes immediately.
        if (actCount <= 0) {
            currentActivity.finish();
            return;
        }

        if (index >= actCount) {
            // The unit and lesson come from the first act's ids, which takes every act to belong
            // to the same unit and lesson.
            final UserLesson userLesson = UnitListFragment.getCurrentCourseSuit().getUserCourse().getOrCreateUserUnit(
                    acts.get(0).getUnitId()).getOrCreateUserLesson(acts.get(0).getLessonId());
            UserUnit unit = null;
            // Only the first completion marks the lesson and picks a unit to save; on a repeat,
            // finalUnit stays null and saveUserUnit receives null.
            if (!userLesson.isClassroomFinished()) {
                userLesson.setClassroomFinished(true);
                unit = UnitListFragment.getCurrentCourseSuit().getUserCourse().getOrCreateUserUnit(acts.get(0).getUnitId());
            }
            final UserUnit finalUnit = unit;

            // Saving runs on the IO scheduler and nothing waits for it; the report opens and this
            // activity finishes straight away.
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    UnitCatalog.getInstance().saveUserUnit(finalUnit);

                    AppSession.getInstance().getLoginChecker().saveAll(pendingBodies);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber());

            // The report receives the coin total and the ids of the last act shown.
            ClassroomReportActivity.launchReport(currentActivity, totalCoin, currentAct.getCourseId(), currentAct.getUnitId(), currentAct.getLessonId());
            currentActivity.finish();
            return;
        }

        // Stops audio from the previous act before the next fragment appears.
        if (null != mediaController) {
            mediaController.stop();
        }

        progressBar.setProgress(index + 1);
        // For example, the third of five acts reads "3/5" and fills the bar to 3.
        progressText.setText(String.format("%d/%d", index + 1, actCount));

        Act act = acts.get(index);
        currentAct = act;

        ActType actType = act.getActType();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_left);

        // Cleared first so that no stale fragment remains; the default branch returns before the
        // transaction, so nothing replaces the previous fragment.
        currentActFragment = null;
        switch (actType) {
            case Teaching:
                currentActFragment = ClassroomTeachingFragment.newInstance((ActTeaching) act);
                break;
            case SentenceSpeaking:
                currentActFragment = SentenceSpeakingFragment.newInstance((ActSentenceSpeaking) act);
                break;
            case SingleResponse:
                currentActFragment = ClassroomMcqFragment.newInstance((ActSingleResponse) act);
                break;
            case Pictionary:
                currentActFragment = PictionaryActFragment.newInstance((ActPictionary) act);
                break;
            case Sequence:
                currentActFragment = SequenceFragment.newInstance((ActSequence) act);
                break;
            default:
                return;
        }

        if (null != currentActFragment) {
            fragmentTransaction.replace(R.id.content_layout, currentActFragment);
            // commitAllowingStateLoss lets the swap go through even after the activity's state has
            // been saved, though the change may then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();

            if (currentActFragment instanceof CoinProvider) {
                // Remembered so that its coins are collected when the user moves on.
                coinFragment = (CoinProvider) currentActFragment;
            }
        }
    }


    /**
     * A short toast centred on screen; the method is public, so fragments can call it through the
     * activity.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(currentActivity, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
