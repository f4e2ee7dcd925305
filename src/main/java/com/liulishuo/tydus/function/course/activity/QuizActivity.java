/*
 * Runs a spoken role-play quiz for one lesson's first dialogue act: the user speaks the lines of
 * one role while the other roles' audio plays, and the quiz repeats once per role.
 * QuizContentLayout drives the sequence by calling contentListener with each sentence position.
 * The listener either records or plays, and both paths call nextSentence, which advances, switches
 * to the next role, or scores. Recordings collect in userSentences, keyed by the id the recorder
 * reports. submitResult averages the scores, updates the stored lesson progress, queues upload
 * records and opens the result screen, while mFinished decides whether leaving the screen shows
 * the pause menu or silently cancels.
 */
package com.liulishuo.tydus.function.course.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.center.ui.widget.RoundProgressAudioPlayerView;
import com.liulishuo.tydus.center.ui.widget.RoundVolumnRecorderView;
import com.liulishuo.tydus.function.course.widget.quiz.QuizContentLayout;
import com.liulishuo.tydus.net.integration.collector.AudioMode;
import com.liulishuo.tydus.net.integration.dirtybody.HttpMethod;
import com.liulishuo.tydus.net.media.FLACRecorder;
import com.liulishuo.tydus.net.media.MediaController;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActDialogue;
import com.liulishuo.tydus.net.model.course.ActType;
import com.liulishuo.tydus.net.model.course.Sentence;
import com.liulishuo.tydus.net.model.course.UserActDialogue;
import com.liulishuo.tydus.net.model.course.UserCourse;
import com.liulishuo.tydus.net.model.course.UserLesson;
import com.liulishuo.tydus.net.model.course.UserSentence;
import com.liulishuo.tydus.net.model.course.UserUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.core.ActRepository;
import app.core.ActIdFilter;
import app.core.AppSession;
import app.core.CourseIdParam;
import app.core.CourseManager;
import app.core.DirtyBody;
import app.core.EventConstants;
import app.core.ImageLoader;
import app.core.LessonIdParam;
import app.core.PlayerListener;
import app.core.RecorderCallback;
import app.core.SimpleSubscriber;
import app.core.ThemeHelper;
import app.core.UnitCatalog;
import app.core.UnitIdParam;
import app.core.UserCourseStore;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class QuizActivity extends BaseFragmentActivity {
    private RoundProgressAudioPlayerView playerView;
    private View avatarLayout;
    private RoundVolumnRecorderView recorderView;
    private QuizContentLayout contentLayout;
    private View switchText;
    private View operateLayout;

    private MediaController mediaController;
    /**
     * Null only when onCreate found no dialogue act and finished early; onPause checks it before
     * touching views that were never set up.
     */
    private ActDialogue dialogue;
    private HashMap<String, UserSentence> userSentences;
    /**
     * Index into mRoles of the role the user speaks in the current pass. It starts at the last
     * role and counts down to 0: with roles A and B, in order of first appearance, the user plays
     * B first, then A, and scoring follows the pass at 0.
     */
    private int currentRoleIndex = 0;
    /**
     * Distinct roles in the order they first appear in the sentences.
     */
    private List<String> mRoles = new ArrayList<>();
    /**
     * Set when leaving is deliberate (a back press or result submission), so onPause cancels
     * playback without showing the pause menu.
     */
    private boolean mFinished = false;

    /**
     * Passes the lesson id under the key onCreate reads back.
     */
    public static void launch(BaseFragmentActivity activity, String lessonId) {
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_lesson_id", lessonId);
        activity.openActivityWithBundle(QuizActivity.class, bundle);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = getResources().getColor(R.color.black);
        ThemeHelper.applyTheme(currentActivity, R.style.AppTheme, color);
        setContentView(R.layout.course_quiz);

        String lessonId = getIntent().getStringExtra("extrakey_lesson_id");
        // Only the first dialogue act of the lesson is used; with none, the screen closes before
        // any view or the media controller is created.
        List<Act> acts =
            ActRepository.getInstance().getActsByLessonIdAndType(lessonId, ActType.Dialogue);
        if (acts == null || acts.size() <= 0) {
            currentActivity.finish();
            return;
        }
        dialogue = (ActDialogue) acts.get(0);

        setPageInfo(EventConstants.CATEGORY_COURSE, "challenge", new CourseIdParam(dialogue.getCourseId()),
            new UnitIdParam(dialogue.getUnitId()), new LessonIdParam(dialogue.getLessonId()),
            new ActIdFilter(dialogue.getActId()));

        initData();
        initViews();

        // Starts the quiz; from here QuizContentLayout reports each position to contentListener.
        contentLayout.show(dialogue.getSentences());
    }

    @Override protected void onResume() {
        super.onResume();
        // Paired with onPause, which turns keep-screen-on off again.
        setKeepScreenOn(true);
    }

    @Override public void onBackPressed() {
        // While the pause menu is showing, back is ignored, so leaving has to go through that
        // menu's buttons.
        if (operateLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // Marked before navigating back so the onPause that follows stops audio and recording
        // instead of opening the pause menu.
        mFinished = true;
        trackEvent("click_pause_quit");
        super.onBackPressed();
    }

    @Override protected void onPause() {
        super.onPause();
        // dialogue is null only when onCreate finished early, in which case the views and
        // mediaController were never set up.
        if (dialogue == null) {
            return;
        }
        setKeepScreenOn(false);
        if (!mFinished) {
            pauseQuiz();
        } else {
            // A finished quiz is cancelled without showing the pause menu.
            contentLayout.setCancle(true);
            mediaController.stop();
            recorderView.stopRecording();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned before initData ran.
        if (mediaController != null) {
            mediaController.release();
        }
    }

    private void initData() {
        // Collects each role once. More than one role means the user starts with the last one;
        // with a single role the index stays 0 and the user speaks every line.
        for (Sentence sentence : dialogue.getSentences()) {
            if (!mRoles.contains(sentence.getRole())) {
                mRoles.add(sentence.getRole());
            }
        }
        if (mRoles.size() > 1) {
            currentRoleIndex = mRoles.size() - 1;
        }
        mediaController = new MediaController(currentActivity);
        userSentences = new HashMap<>();
    }

    /**
     * Linear search over mRoles; a role not in the list maps to 0, which is also the first role's
     * index.
     */
    private int getRoleIndex(String role) {
        int index = 0;
        for (int i = 0; i < mRoles.size(); i++) {
            if (mRoles.get(i).compareTo(role) == 0) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void initViews() {
        playerView = (RoundProgressAudioPlayerView) findViewById(R.id.playerview);
        avatarLayout = findViewById(R.id.avatar_layout);
        recorderView = (RoundVolumnRecorderView) findViewById(R.id.audio_recorder);
        contentLayout = (QuizContentLayout) findViewById(R.id.content_layout);
        switchText = findViewById(R.id.switch_text);
        operateLayout = findViewById(R.id.operate_layout);
        // The pause menu and recorder stay hidden until a pause or a user line needs them.
        operateLayout.setVisibility(View.GONE);
        recorderView.setVisibility(View.GONE);
        recorderView.setUms(this);
        playerView.setController(mediaController);
        // Disabled so taps do nothing; contentListener starts its playback.
        playerView.setEnabled(false);
        contentLayout.setListener(contentListener);

        // The partner avatar starts as the first sentence's avatar and is replaced for each
        // partner line in contentListener.
        Sentence sentence = dialogue.getSentences().get(0);
        playerView.setAvatarImage(Act.getFilePath(sentence, sentence.getAvatarFilename()));

        ImageView imageView = (ImageView) findViewById(R.id.avatar_imageview);
        ImageLoader.displayImage(imageView, AppSession.getInstance().getCurrentUser().getAvatar(),
            R.drawable.avatar_default);

        findViewById(R.id.pause_view).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                trackEvent("click_pause");
                pauseQuiz();
            }
        });

        findViewById(R.id.back_text).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                trackEvent("click_pause_quit");
                currentActivity.finish();
            }
        });

        findViewById(R.id.rodo_text).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                trackEvent("click_pause_restart");
                // Restart returns to the same starting role initData chose (0 when there is one
                // role) and replays from the first sentence; recordings already in userSentences
                // are kept.
                currentRoleIndex = mRoles.size() - 1;
                contentLayout.setCancle(false);
                operateLayout.setVisibility(View.GONE);
                contentLayout.show(dialogue.getSentences());
            }
        });

        findViewById(R.id.continue_text).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                trackEvent("click_pause_continue");
                // The cancel flag must be cleared before resuming, because nextSentence returns
                // early while the layout reports cancelled.
                contentLayout.setCancle(false);
                contentLayout.resume();
                operateLayout.setVisibility(View.GONE);
            }
        });

        // With a single role there is no partner audio, so the player and the user avatar area are
        // hidden.
        if (mRoles.size() <= 1) {
            avatarLayout.setVisibility(View.INVISIBLE);
            playerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cancels the layout before stopping media, so any playback or recording callback that fires
     * after the stop finds it cancelled in nextSentence and does not advance.
     */
    private void pauseQuiz() {
        operateLayout.setVisibility(View.VISIBLE);
        contentLayout.setCancle(true);
        mediaController.stop();
        recorderView.stopRecording();
    }

    private void nextSentence(int position) {
        // Callbacks that arrive after a pause or exit stop here.
        if (contentLayout.isCancelled()) {
            return;
        }
        // position is the index just finished, and reaching the last sentence ends one pass: with
        // 4 sentences, position 3 ends the pass while positions 0 to 2 advance.
        if (position >= dialogue.getSentences().size() - 1) {
            // the dialogue is over: let the user take the next role, or finish when every role was played
            if (currentRoleIndex > 0) {
                currentRoleIndex--;
                contentLayout.clean();
                // The switch notice fades from opaque to transparent over 800 ms, and the next
                // pass starts only after the fade, with a countdown over the same sentences.
                AnimatorSet set = new AnimatorSet();
                switchText.setVisibility(View.VISIBLE);
                set.play(ObjectAnimator.ofFloat(switchText, "alpha", 1, 0));
                set.setDuration(800);
                set.addListener(new Animator.AnimatorListener() {
                    @Override public void onAnimationStart(Animator animation) {

                    }

                    @Override public void onAnimationEnd(Animator animation) {
                        contentLayout.showCountdown(dialogue.getSentences());
                    }

                    @Override public void onAnimationCancel(Animator animation) {

                    }

                    @Override public void onAnimationRepeat(Animator animation) {

                    }
                });
                set.start();
            } else {
                // Reached only after the pass at role index 0.
                submitResult();
            }
        } else {
            contentLayout.advance();
        }
    }

    private void submitResult() {
        try {
            // Set first so the onPause caused by finish() below does not open the pause menu.
            mFinished = true;
            UserActDialogue userDialogue = new UserActDialogue();
            userDialogue.setCourseId(dialogue.getCourseId());
            userDialogue.setUnitId(dialogue.getUnitId());
            userDialogue.setLessonId(dialogue.getLessonId());
            userDialogue.setActId(dialogue.getActId());
            userDialogue.setPlayedAt(DateTimeHelper.now());

            int score = 0;
            // Looks up each dialogue sentence's recording by sentence id and sums the scores in
            // dialogue order.
            for (int i = 0, size = dialogue.getSentences().size(); i < size; i++) {
                score +=
                    userSentences.get(dialogue.getSentences().get(i).getId()).getScore();
            }
            // Integer average over the recordings held, with max keeping the divisor at least 1:
            // scores 80, 75 and 90 give 245 / 3 = 81.
            userDialogue.setScore(score / Math.max(1, userSentences.size()));
            userDialogue.setPlayedAt(DateTimeHelper.now());

            List<UserSentence> sentences = new ArrayList<>();
            for (int i = 0, size = dialogue.getSentences().size(); i < size; i++) {
                sentences.add(userSentences.get(dialogue.getSentences().get(i).getId()));
            }

            UserCourse userCourse = CourseManager.getCurrentCourseSuit().getUserCourse();
            UserUnit userUnit = userCourse.getOrCreateUserUnit(userDialogue.getUnitId());
            UserLesson userLesson = userUnit.getOrCreateUserLesson(userDialogue.getLessonId());

            // Progress is saved and the dialogue uploaded only when this run beats the lesson's
            // stored best quiz score; a lower or equal score leaves stored progress alone but is
            // still reported and shown.
            if (userDialogue.getScore() > userLesson.getQuizScore()) {
                userLesson.setQuizScore(userDialogue.getScore());
                // a score of 60 or more marks the lesson as finished
                if (userDialogue.getScore() >= 60 && !userUnit.getFinishedLessons()
                    .contains(userLesson.getLessonId())) {
                    userUnit.getFinishedLessons().add(userLesson.getLessonId());
                    // The course-wide count is recomputed from every unit's finished list rather
                    // than incremented.
                    int cnt = 0;
                    for (UserUnit cnt_u : userCourse.getUnits()) {
                        cnt += cnt_u.getFinishedLessons().size();
                    }
                    userCourse.setFinishedLessonsCount(cnt);
                    UserCourseStore.getInstance().save(userCourse);
                }
                UnitCatalog.getInstance().saveUserUnit(userUnit);
                uploadDialogue(userDialogue);
            }
            // Runs on every submission, whether or not the score improved.
            reportScore(dialogue.getLessonId(), userDialogue.getScore());
            QuizResultActivity.start(currentActivity, dialogue, userDialogue, userSentences);
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentActivity.finish();
    }

    /**
     * Queues a score event as a DirtyBody record through the login checker rather than sending it
     * directly. The OnSubscribe body runs on the subscribing thread, here the caller's, because
     * observeOn only moves where notifications are delivered.
     */
    private void reportScore(final String lessonId, final int score) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override public void call(Subscriber<? super Object> subscriber) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("type", 403);
                    // Timestamp in seconds with a fractional part, derived from the millisecond
                    // clock.
                    object.put("timestamp", DateTimeHelper.getTimestampMillis() / 1000.0);
                    JSONObject data = new JSONObject();
                    data.put("lessonId", lessonId);
                    data.put("score", score);
                    // The data object is stored as a JSON string, not as a nested object.
                    object.put("data", data.toString());

                    DirtyBody dirtyBody = new DirtyBody();
                    dirtyBody.setKeyField("events");
                    dirtyBody.setBody(object);
                    dirtyBody.setHttpMethod(HttpMethod.POST);
                    dirtyBody.setSupportBatch(true);
                    dirtyBody.setResourceId(UUID.randomUUID().toString());
                    dirtyBody.setHttpUrl("userevents");
                    dirtyBody.setType("USEREVENT");
                    AppSession.getInstance().getLoginChecker().saveRecord(dirtyBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        }).observeOn(Schedulers.io()).subscribe(new SimpleSubscriber());
    }

    /**
     * Queues the dialogue result for the user_activities endpoint. Unlike reportScore, it uses
     * subscribeOn, so building and saving the record run on an io thread.
     */
    private void uploadDialogue(final UserActDialogue userDialogue) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override public void call(Subscriber<? super Object> subscriber) {
                try {
                    DirtyBody dirtyBody = new DirtyBody();
                    JSONObject object = new JSONObject();
                    dirtyBody.setKeyField("userActivities");
                    object.put("activityId", userDialogue.getActId());
                    object.put("score", userDialogue.getScore());
                    object.put("details", new JSONArray());
                    object.put("playedAt", userDialogue.getPlayedAt());
                    object.put("audioScore", userDialogue.getAudioScore());
                    object.put("audioUrl", "");

                    dirtyBody.setBody(object);
                    dirtyBody.setHttpMethod(HttpMethod.POST);
                    dirtyBody.setSupportBatch(true);
                    dirtyBody.setBatchKeyField("dialog");
                    // The act id is the resource id, so records for the same act share it.
                    dirtyBody.setResourceId(userDialogue.getActId());
                    dirtyBody.setHttpUrl("user_activities");
                    dirtyBody.setType("USERACTDIALOGUE");
                    AppSession.getInstance().getLoginChecker().saveRecord(dirtyBody);

                    AppSession.getInstance().getLoginChecker().stopSync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber());
    }

    private String pendingText = "";
    private QuizContentLayout.PositionListener contentListener =
        new QuizContentLayout.PositionListener() {

            // Called by QuizContentLayout with each sentence index; the branch depends on whether
            // the sentence belongs to the role the user speaks in this pass.
            @Override public void onPositionChanged(final int position) {
                Sentence sentence;
                try {
                    sentence = dialogue.getSentences().get(position);
                } catch (Exception e) {
                    QuizActivity.this.finish();
                    return;
                }
                if (getRoleIndex(sentence.getRole()) == currentRoleIndex) {
                    recorderView.setVisibility(View.VISIBLE);
                    recorderView.setSentence(sentence, false, AudioMode.Quiz.toInt(), "000");
                    recorderView.setListener(new RecorderCallback() {
                        @Override public void onRecordEnd() {

                        }

                        // Hides the recorder, keeps the recording for scoring, then continues the
                        // sequence through nextSentence.
                        @Override public void onRecorder(FLACRecorder recorder) {
                            recorderView.setVisibility(View.GONE);
                            UserSentence userSentence = recorder.getUserSentence();
                            userSentences.put(userSentence.getId(), userSentence);

                            nextSentence(position);
                        }
                    });
                    recorderView.startRecordingIfIdle();
                    // The user's side is highlighted by dimming the partner player to 0.2 and
                    // showing the avatar area at full opacity; the partner branch does the
                    // reverse.
                    playerView.setAlpha(0.2f);
                    avatarLayout.setAlpha(1f);
                } else {
                    // A partner line shows that speaker's avatar, plays its audio, and continues
                    // the sequence once playback completes.
                    playerView.setAvatarImage(
                        Act.getFilePath(sentence, sentence.getAvatarFilename()));
                    playerView.setAudioUrl(sentence.getAudioFilePath());
                    playerView.setListener(new PlayerListener() {
                        @Override public void onPlaybackCompleted() {
                            nextSentence(position);
                        }

                        @Override public void onClick() {

                        }
                    });
                    playerView.play();
                    playerView.setAlpha(1f);
                    avatarLayout.setAlpha(0.2f);
                }
            }
        };
}
