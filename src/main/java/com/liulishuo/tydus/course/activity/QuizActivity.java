/*
 * Runs a spoken dialogue quiz for one lesson: in each round the user voices one of the dialogue's
 * roles while the player view plays the other roles' audio. QuizContentLayout walks through the
 * sentences and calls onSentenceStart for each one. A finished recording or playback calls
 * advanceSentence, which moves to the next line, replays the dialogue with the next lower role
 * index, or ends the quiz. finishQuiz averages the recorded scores, updates saved lesson and unit
 * progress, queues sync requests and opens the result screen. mFinished, the pause menu's
 * visibility and the content layout's cancel flag decide whether leaving the screen pauses or
 * quits.
 */
package com.liulishuo.tydus.course.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.appframe.integration.collector.AudioMode;
import com.liulishuo.tydus.appframe.integration.dirtybody.HttpMethod;
import com.liulishuo.tydus.course.widget.quiz.QuizContentLayout;
import com.liulishuo.tydus.mediasuit.audioplayer.RoundProgressAudioPlayerView;
import com.liulishuo.tydus.mediasuit.media.FLACRecorder;
import com.liulishuo.tydus.mediasuit.media.MediaController;
import com.liulishuo.tydus.mediasuit.recorder.RoundVolumnRecorderView;
import com.liulishuo.tydus.model.course.Act;
import com.liulishuo.tydus.model.course.ActDialogue;
import com.liulishuo.tydus.model.course.ActType;
import com.liulishuo.tydus.model.course.Sentence;
import com.liulishuo.tydus.model.course.UserActDialogue;
import com.liulishuo.tydus.model.course.UserCourse;
import com.liulishuo.tydus.model.course.UserLesson;
import com.liulishuo.tydus.model.course.UserSentence;
import com.liulishuo.tydus.model.course.UserUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import common.ActIdParam;
import common.ActStore;
import common.AppComponent;
import common.AudioPlayerListener;
import common.CourseIdParam;
import common.ImageHelper;
import common.LessonIdParam;
import common.R;
import common.RecorderListener;
import common.RequestData;
import common.SimpleSubscriber;
import common.ThemeHelper;
import common.UmsContext;
import common.UnitIdParam;
import common.UserCourseDao;
import common.UserCourseHelper;
import common.UserUnitDao;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class QuizActivity extends BaseFragmentActivity {
    private ActDialogue dialogue;
    private RoundProgressAudioPlayerView playerView;
    private MediaController mediaController;
    private RoundVolumnRecorderView recorderView;
    private QuizContentLayout contentLayout;
    /**
     * Recorded results keyed by sentence id; a new recording for the same sentence replaces the
     * earlier one, so only the latest take of each sentence is kept.
     */
    private HashMap<String, UserSentence> userSentences;
    /**
     * Index into mRoles of the role the user voices in the current round; it counts down from the
     * last role to 0, one step per round.
     */
    private int currentRoleIndex = 0;
    /**
     * Distinct speaker roles, in the order they first appear in the dialogue.
     */
    private List<String> mRoles = new ArrayList<>();
    private View avatarLayout;
    private View operateLayout;
    private View switchTextView;
    /**
     * Set when the user quits or the quiz ends, so that onPause stops media instead of showing the
     * pause menu.
     */
    private boolean mFinished = false;
    /**
     * Called by the content layout when the sentence at the given position begins; it either
     * records the user or plays the partner's audio, and both paths end in advanceSentence.
     */
    private QuizContentLayout.OnSentenceListener sentenceClickListener = new QuizContentLayout.OnSentenceListener() {
        @Override
        public void onSentenceStart(final int position) {
            Sentence tempSentence;
            try {
                tempSentence = dialogue.getSentences().get(position);
            } catch (Exception e) {
                finish();
                return;
            }

            final Sentence sentence = tempSentence;

            // A role not found in mRoles resolves to index 0, so its lines count as the user's
            // only in the round where currentRoleIndex is 0.
            if (findRoleIndex(sentence.getRole()) == currentRoleIndex) {
                // user recording
                recorderView.setVisibility(View.VISIBLE);
                recorderView.setSentence(sentence, false, AudioMode.Quiz.toInt(), "000");

                recorderView.setListener(new RecorderListener() {

                    @Override
                    public void onRecordComplete(FLACRecorder flacRecorder) {
                        recorderView.setVisibility(View.GONE);
                        final UserSentence userSentence = flacRecorder.getUserSentence();
                        // The result is stored before advancing because finishQuiz reads every
                        // sentence's score from this map.
                        userSentences.put(userSentence.getId(), userSentence);
                        advanceSentence(position);

                    }

                    @Override
                    public void onRecordStart() {

                    }
                });
                // Recording starts only after the recorder is visible and its completion listener
                // is set.
                recorderView.tryStartRecording();

                // Dimming the player and brightening the user's avatar marks whose turn it is; the
                // else branch does the reverse.
                playerView.setAlpha(0.2f);
                avatarLayout.setAlpha(1F);
            } else {
                playerView.setAvatarImage(Act.getFilePath(sentence, sentence.getAvatarFilename()));
                playerView.setAudioUrl(sentence.getAudioFilePath());
                playerView.setListener(new AudioPlayerListener() {

                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onPlayComplete() {
                        advanceSentence(position);
                    }
                });
                playerView.play();

                playerView.setAlpha(1F);
                avatarLayout.setAlpha(0.2f);
            }
        }

    };
    private String emptyValue = "";

    /**
     * Starts the quiz for a lesson; the extra key must match the one read in onCreate.
     */
    public static void launch(BaseFragmentActivity activity, String lessonId) {
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_lesson_id", lessonId);
        activity.launch(QuizActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Theme
        final int color = getResources().getColor(R.color.black);
        ThemeHelper.applyTheme(mActivity, R.style.AppTheme, color);

        setContentView(R.layout.course_quiz);

        final String lessonId = getIntent().getStringExtra("extrakey_lesson_id");
        // Only the first dialogue act of the lesson is used; with none, the screen closes before
        // any field or view is set up, which is why onPause checks dialogue for null.
        final List<Act> acts = ActStore.getInstance().queryActs(lessonId, ActType.Dialogue);
        if (acts != null && acts.size() > 0) {
            dialogue = (ActDialogue) acts.get(0);
        } else {
            mActivity.finish();
            return;
        }

        initUmsContext(UmsContext.COURSE, "challenge", new CourseIdParam(dialogue.getCourseId()),
                new UnitIdParam(dialogue.getUnitId()), new LessonIdParam(dialogue.getLessonId()),
                 new ActIdParam(dialogue.getActId()));

        // initData must run before initView, because initView reads mRoles to hide partner views
        // and hands mediaController to the player view.
        initData();
        initView();

        contentLayout.start(dialogue.getSentences());
    }

    @Override
    protected void onResume() {
        super.onResume();
        keepScreenOn(true);
    }

    @Override
    public void onBackPressed() {
        // While the pause menu is up, back is ignored, so the menu's buttons are the only way out
        // of it.
        if (operateLayout.getVisibility() == View.VISIBLE) {
            // Avoid interrupt the pause menu operation
            return;
        }
        // Marking the quiz finished first lets the onPause that follows stop playback and
        // recording instead of reopening the pause menu.
        mFinished = true;
        doUmsAction("click_pause_quit");
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // dialogue stays null when onCreate closed the screen early, and no views were bound then.
        if (dialogue == null) {
            return;
        }
        keepScreenOn(false);
        // Pause menu will be displayed in any case except user click "quit"
        if (!mFinished) {
            showPauseMenu();
        } else {
            // Cancelling the content layout makes any later advanceSentence call return early, so
            // no new sentence starts after quitting.
            contentLayout.setCancle(true);
            mediaController.stop();
            recorderView.stopRecording();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned before initData ran.
        if (mediaController != null) {
            mediaController.release();
        }
    }

    private void initData() {
        // Example: sentences spoken by A, B, A, B give mRoles [A, B]; the user first speaks as B
        // (index 1) and then replays as A (index 0).
        for (Sentence sentence : dialogue.getSentences()) {
            if (!mRoles.contains(sentence.getRole())) {
                mRoles.add(sentence.getRole());
            }
        }
        // With one role the index stays 0, so the user records every line in a single round.
        if (mRoles.size() > 1) {
            currentRoleIndex = mRoles.size() - 1;
        }
        mediaController = new MediaController(mActivity);
        userSentences = new HashMap<>();
    }

    /**
     * Linear search using string equality; the first match wins, and a role not in the list yields
     * 0.
     */
    private int findRoleIndex(String role) {
        int roleIndex = 0;
        for (int i = 0; i < mRoles.size(); i++) {
            if (mRoles.get(i).compareTo(role) == 0) {
                roleIndex = i;
                break;
            }
        }
        return roleIndex;
    }

    private void initView() {
        playerView = (RoundProgressAudioPlayerView) findViewById(R.id.playerview);
        avatarLayout = findViewById(R.id.avatar_layout);
        recorderView = (RoundVolumnRecorderView) findViewById(R.id.audio_recorder);
        contentLayout = (QuizContentLayout) findViewById(R.id.content_layout);
        switchTextView = findViewById(R.id.switch_text);
        operateLayout = findViewById(R.id.operate_layout);
        operateLayout.setVisibility(View.GONE);
        recorderView.setVisibility(View.GONE);
        recorderView.setUms(this);

        playerView.setController(mediaController);
        playerView.setEnabled(false);
        contentLayout.setListener(sentenceClickListener);

        // The player shows the first sentence's avatar before any line plays, so the dialogue
        // needs at least one sentence here.
        final Sentence sentence = (Sentence) dialogue.getSentences().get(0);
        playerView.setAvatarImage(Act.getFilePath(sentence, sentence.getAvatarFilename()));
        final ImageView imageView = (ImageView) findViewById(R.id.avatar_imageview);

        ImageHelper.getInstance().display(imageView, AppComponent.getInstance().getUser().getAvatar(),
                R.drawable.avatar_default);

        findViewById(R.id.pause_view).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doUmsAction("click_pause");
                showPauseMenu();
            }
        });
        findViewById(R.id.back_text).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doUmsAction("click_pause_quit");
                mActivity.finish();
            }
        });
        findViewById(R.id.rodo_text).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doUmsAction("click_pause_restart");
                // Restart resets to the first round's role and clears the cancel flag before
                // starting; otherwise advanceSentence would stop at the first finished line.
                currentRoleIndex = mRoles.size() - 1;
                contentLayout.setCancle(false);
                operateLayout.setVisibility(View.GONE);
                contentLayout.start(dialogue.getSentences());
            }
        });
        findViewById(R.id.continue_text).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doUmsAction("click_pause_continue");
                // Continue clears the cancel flag and lets the layout resume from where it
                // stopped.
                contentLayout.setCancle(false);
                contentLayout.resume();
                operateLayout.setVisibility(View.GONE);
            }
        });
        // A single-role dialogue has no partner to play, so the partner avatar and player are
        // hidden.
        if (mRoles.size() <= 1) {
            avatarLayout.setVisibility(View.INVISIBLE);
            playerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Setting the cancel flag together with stopping the controller and recorder keeps callbacks
     * from stopped audio from advancing the dialogue while the menu is open.
     */
    private void showPauseMenu() {
        operateLayout.setVisibility(View.VISIBLE);
        contentLayout.setCancle(true);
        mediaController.stop();
        recorderView.stopRecording();
    }

    /**
     * Called with the position of the sentence that just finished; a cancelled layout means the
     * quiz is paused or quitting, so nothing advances.
     */
    private void advanceSentence(int index) {
        if (contentLayout.isCanceled()) {
            return;
        }

        // Example with three sentences and two roles: finishing position 2 in round one
        // (currentRoleIndex 1) drops the index to 0 and replays; finishing position 2 again in
        // round two ends the quiz.
        if (index >= dialogue.getSentences().size() - 1) {
            if (currentRoleIndex > 0) {
                // switch to the next role and replay the dialogue
                currentRoleIndex--;
                // The layout is cleared and the role-switch label fades out over 800 ms; the next
                // round starts only when the fade ends.
                contentLayout.clean();
                final AnimatorSet set = new AnimatorSet();

                switchTextView.setVisibility(View.VISIBLE);
                set.play(ObjectAnimator.ofFloat(switchTextView, "alpha", 1F, 0F));
                set.setDuration(800);
                set.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        contentLayout.startNextRound(dialogue.getSentences());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });

                set.start();
            } else {
                finishQuiz();
            }
        } else {
            contentLayout.next();
        }
    }

    private void finishQuiz() {

        try {
            // Set first so that the onPause following finish does not open the pause menu.
            mFinished = true;

            final UserActDialogue userDialogue = new UserActDialogue();
            userDialogue.setCourseId(dialogue.getCourseId());
            userDialogue.setUnitId(dialogue.getUnitId());
            userDialogue.setLessonId(dialogue.getLessonId());
            userDialogue.setActId(dialogue.getActId());
            userDialogue.setPlayedAt(DateTimeHelper.getCurrentTime());

            // count the average score of all sentences
            int score = 0;
            for (int i = 0, size = dialogue.getSentences().size(); i < size; i++) {
                score += userSentences.get(dialogue.getSentences().get(i).getId()).getScore();
            }
            userDialogue.setScore(score / Math.max(1, userSentences.size()));
            userDialogue.setPlayedAt(DateTimeHelper.getCurrentTime());

            final List<UserSentence> temp = new ArrayList<>();
            for (int i = 0, size = dialogue.getSentences().size(); i < size; i++) {
                temp.add(userSentences.get(dialogue.getSentences().get(i).getId()));
            }
            final UserCourse userCourse = UserCourseHelper.getInstance().getUserCourse();
            final UserUnit userUnit = userCourse.getOrCreateUserUnit(userDialogue.getUnitId());
            final UserLesson userLesson = userUnit.getOrCreateUserLesson(userDialogue
                    .getLessonId());

            // Progress changes only when this attempt beats the stored quiz score; an equal or
            // lower score leaves it untouched and uploads no activity.
            if (userDialogue.getScore() > userLesson.getQuizScore()) {
                userLesson.setQuizScore(userDialogue.getScore());

                // A score of 60 or more marks the lesson finished only once; the course's finished
                // count is then recomputed over all units rather than incremented, and the course
                // is saved.
                if (userDialogue.getScore() >= 60
                        && !userUnit.getFinishedLessons().contains(userLesson.getLessonId())) {
                    userUnit.getFinishedLessons().add(userLesson.getLessonId());

                    int finishedLessonsCount = 0;
                    for (UserUnit unit : userCourse.getUnits()) {
                        finishedLessonsCount += unit.getFinishedLessons().size();
                    }
                    userCourse.setFinishedLessonsCount(finishedLessonsCount);

                    UserCourseDao.getInstance().save(userCourse);
                }
                UserUnitDao.getInstance().save(userUnit);

                sendDialogueActivity(userDialogue);
            }
            // The lesson score event is queued on every completion, whether or not the score
            // improved.
            sendLessonScoreEvent(dialogue.getLessonId(), userDialogue.getScore());

            QuizResultActivity.launch(mActivity, dialogue, userDialogue, userSentences);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the steps above threw, so the quiz screen closes either way.
        mActivity.finish();
    }

    /**
     * Queues a lesson-score event with the sync manager; observeOn moves only the completion
     * signal to the io scheduler, so the body of call runs on the subscribing thread.
     */
    private void sendLessonScoreEvent(final String lessonId, final int score) {
        // send lesson event
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", 403);
                    // The timestamp is in seconds as a fractional number; for example, 1500 ms gives 1.5.
                    jsonObject.put("timestamp",
                            DateTimeHelper.getTimestampMillis() / 1000.0);
                    JSONObject data = new JSONObject();
                    data.put("lessonId", lessonId);
                    data.put("score", score);
                    // The data object is stored as its JSON string, not as a nested object.
                    jsonObject.put("data", data.toString());

                    RequestData requestData = new RequestData();
                    requestData.setPath("events");
                    requestData.setBody(jsonObject);
                    requestData.setMethod(HttpMethod.POST);
                    requestData.setPersistent(true);
                    // A fresh random UUID gives each score event its own unique key.
                    requestData.setUniqueKey(UUID.randomUUID().toString());
                    requestData.setCategory("userevents");
                    requestData.setType("USEREVENT");

                    AppComponent.getInstance().getSyncManager().enqueue(requestData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        }).observeOn(Schedulers.io()).subscribe(new SimpleSubscriber());
    }

    /**
     * Uploads the dialogue result as a user activity; subscribeOn runs call on the io scheduler,
     * and flush is called right after enqueue.
     */
    private void sendDialogueActivity(final UserActDialogue dialogue) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    RequestData requestData = new RequestData();
                    JSONObject body = new JSONObject();
                    requestData.setPath("userActivities");
                    body.put("activityId", dialogue.getActId());
                    body.put("score", dialogue.getScore());
                    body.put("details", new JSONArray());
                    body.put("playedAt", dialogue.getPlayedAt());
                    body.put("audioScore", dialogue.getAudioScore());
                    body.put("audioUrl", "");
                    requestData.setBody(body);
                    requestData.setMethod(HttpMethod.POST);
                    requestData.setPersistent(true);
                    requestData.setSubType("dialog");
                    // The act id serves as the unique key, so every upload for the same act uses
                    // the same key.
                    requestData.setUniqueKey(dialogue.getActId());
                    requestData.setCategory("user_activities");
                    requestData.setType("USERACTDIALOGUE");
                    AppComponent.getInstance().getSyncManager().enqueue(requestData);
                    AppComponent.getInstance().getSyncManager().flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber());
    }
}
