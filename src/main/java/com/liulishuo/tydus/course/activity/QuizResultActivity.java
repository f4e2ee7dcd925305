/*
 * Shows the result of a scored dialogue quiz: a pass or fail icon, the score, a "beat" percentage
 * from a fixed table, and zero to three stars, plus buttons to share, open a report, retry or move
 * on. startResult puts the dialogue, the user's result and a sentence-id-to-result map into the
 * launch bundle. onCreate reads them back in initData, which also looks up the unit, lesson and
 * course from CourseManager. initView then derives every shown value from the score and runs a
 * timed animation. The share button stays disabled until that animation ends, and share() reads
 * the lesson and course found in initData.
 */
package com.liulishuo.tydus.course.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.model.course.ActDialogue;
import com.liulishuo.tydus.model.course.Course;
import com.liulishuo.tydus.model.course.Lesson;
import com.liulishuo.tydus.model.course.Sentence;
import com.liulishuo.tydus.model.course.Unit;
import com.liulishuo.tydus.model.course.UserActDialogue;
import com.liulishuo.tydus.model.course.UserSentence;
import com.liulishuo.tydus.sharesdk.model.ShareActDialog;
import com.liulishuo.tydus.sharesdk.model.ShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import o.AppComponent;
import o.CourseIdParam;
import o.CourseManager;
import o.LessonIdParam;
import o.R;
import o.ShareLauncher;
import o.UmsContext;
import o.UmsEvent;
import o.UnitIdParam;
import o.ViewCapture;

public class QuizResultActivity extends BaseFragmentActivity {
    private ActDialogue dialogue;//活动
    private UserActDialogue userActDialogue;//用户活动
    /**
     * Per-sentence user results keyed by sentence id, as passed in through the launch bundle.
     */
    private HashMap<String, UserSentence> userSentenceMap;
    /**
     * User results in the dialogue's sentence order; an id missing from the map gives a null
     * entry, so indexes still line up with the dialogue's sentences.
     */
    private ArrayList<UserSentence> userSentences;
    private Lesson lesson;
    private Course course;
    /**
     * Both are set in initView from userActDialogue's score.
     */
    private boolean passed = false;
    private int score = 0;//分数
    /**
     * Base time step in milliseconds for every animation delay and duration below; for example, a
     * delay of 10 units is 500 ms.
     */
    private long delayUnit = 50;
    /**
     * Set from starCount in initView; a star whose flag is true is marked selected when its
     * scale-in starts.
     */
    private boolean star1On = false;
    private boolean star2On = false;
    private boolean star3On = false;

    private View contentLayout;
    private TextView resultText;
    private TextView scoreText;
    private TextView percentText;
    private ImageView star1Image;
    private ImageView star2Image;
    private ImageView star3Image;
    private Button shareBtn;
    private Button practiceBtn;
    private View quizResultIcon;
    private Unit unit;

    /**
     * These keys must match, exactly as spelled, the ones read back in initData.
     */
    public static void startResult(BaseFragmentActivity from, ActDialogue dialogue, UserActDialogue userActDialogue, HashMap<String, UserSentence> userSentenceMap) {
        Bundle b = new Bundle();
        b.putSerializable("extrakey_act", dialogue);
        b.putSerializable("extra_key_useract", userActDialogue);
        b.putSerializable("extra_key_usersentence", userSentenceMap);
        from.launch(QuizResultActivity.class, b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_quiz_result);
        // initData must run first, because initView reads userActDialogue and initUmsContext reads
        // dialogue.
        initData();
        initView();
        initUmsContext(UmsContext.PAGE, "challenge_result", new CourseIdParam(dialogue.getCourseId()),
                new UnitIdParam(dialogue.getUnitId()),
                new LessonIdParam(dialogue.getLessonId()));

    }

    private void initData() {
        userSentenceMap = (HashMap<String, UserSentence>) getIntent().getSerializableExtra("extra_key_usersentence");
        userActDialogue = (UserActDialogue) getIntent().getSerializableExtra("extra_key_useract");
        dialogue = (ActDialogue) getIntent().getSerializableExtra("extrakey_act");
        userSentences = new ArrayList<>();
        int ssize = dialogue.getSentences().size();
        for (int k = 0; k < ssize; k++) {
            // Looks up each dialogue sentence's result by its id; HashMap.get returns null for an
            // absent id.
            UserSentence userSentence = userSentenceMap.get(((Sentence) dialogue.getSentences().get(k)).getId());
            userSentences.add(userSentence);
        }
        String unitId = dialogue.getUnitId();

        // This local variable shadows the course field, which is only assigned further down.
        Course course = CourseManager.getInstance().getCourse();
        List<Unit> units = course != null ? course.getUnits() : new ArrayList<Unit>();
        // Without a loaded course, or without the dialogue's unit in it, this.unit stays null and
        // no lesson is looked up.
        for (Unit unit : units) {
            // compareTo returning 0 means the ids are equal strings; the first matching unit is
            // used.
            if (unit.getId().compareTo(unitId) == 0) {
                this.unit = unit;
                break;
            }
        }
        if (this.unit != null) {
            for (Lesson l : this.unit.getLessons()) {
                if (l.getId().compareTo(dialogue.getLessonId()) == 0) {
                    lesson = l;
                    break;
                }
            }
        }
        // The field stays null when no course is loaded.
        if (CourseManager.getInstance() != null && CourseManager.getInstance().getCourse() != null) {
            this.course = CourseManager.getInstance().getCourse();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        keepScreenOn(false);
    }

    private void initView() {
        resultText = (TextView) findViewById(R.id.result_text);
        scoreText = (TextView) findViewById(R.id.score_text);
        percentText = (TextView) findViewById(R.id.percent_text);
        star1Image = (ImageView) findViewById(R.id.star1_image);
        star2Image = (ImageView) findViewById(R.id.star2_image);
        star3Image = (ImageView) findViewById(R.id.star3_image);
        shareBtn = (Button) findViewById(R.id.share_btn);
        // Enabled only in the onAnimationEnd callback of the result animation set up below.
        shareBtn.setEnabled(false);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        practiceBtn = (Button) findViewById(R.id.practice_btn);
        practiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics carry the score and its star count; the retry and share handlers send
                // the same pair.
                doUmsAction("click_challenge_result_next",new UmsEvent("challenge_result_score",String.valueOf(score)),new UmsEvent("challenge_result_star",String.valueOf(starCount(score))));
                LessonListActivity.autoAdvancePending = true;
                finish();
            }
        });

        findViewById(R.id.report_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizReportActivity.startReport(activity, dialogue, userSentenceMap);
            }
        });
        findViewById(R.id.quiz_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUmsAction("click_restart",new UmsEvent("challenge_result_score",String.valueOf(score)),new UmsEvent("challenge_result_star",String.valueOf(starCount(score))));
                finish();
            }
        });

        quizResultIcon = findViewById(R.id.quiz_result_icon);
        score = userActDialogue.getScore();
        // The pass mark is 60: a score of 59 fails and 60 passes, which is also the lowest score
        // starCount rewards with a star.
        if (score < 60) {
            passed = false;
            quizResultIcon.setBackgroundResource(R.drawable.icon_failure_s);
        } else {
            passed = true;
            quizResultIcon.setBackgroundResource(R.drawable.icon_succeed_s);
        }

        if (!passed) {
            resultText.setText(getString(R.string.course_quizresult_failed));
            shareBtn.setText(R.string.course_quizresult_share_failed);
            // After a fail, the "next" button cannot be pressed, so moving on requires a pass.
            practiceBtn.setEnabled(false);
        } else {
            resultText.setText(getString(R.string.course_quizresult_success));
            shareBtn.setText(R.string.course_quizresult_share_success);
            practiceBtn.setEnabled(true);
        }

        scoreText.setText(String.valueOf(score));
        // For example, a score of 72 first falls below the threshold at index 15, so the text
        // shows 75.
        percentText.setText(getString(R.string.course_quizresult_beatpercent, beatPercent(score)));

        contentLayout = findViewById(R.id.content_layout);

        // A count of 0 leaves all three flags false; each branch turns on every star up to the
        // count.
        int starSize = starCount(score);
        if (starSize == 1) {
            star1On = true;
        } else if (starSize == 2) {
            star1On = true;
            star2On = true;
        } else if (starSize == 3) {
            star1On = true;
            star2On = true;
            star3On = true;
        }

        // The eight sets all play together, so their order comes only from start delays, and each
        // one starts as the previous one ends. The icon scales in from 500 to 1000 ms and settles
        // by 1250 ms. Star one runs from 1250 to 1750 ms, star two from 1750 to 2250 ms, and star
        // three from 2250 to 2750 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet a1Set = scaleInAnimator(quizResultIcon);
        a1Set.setStartDelay(delayUnit * 10);
        AnimatorSet a2Set = settleAnimator(quizResultIcon);
        a2Set.setStartDelay(delayUnit * 20);

        AnimatorSet a3Set = scaleInStarAnimator(star1Image, star1On);
        a3Set.setStartDelay(delayUnit * 25);
        AnimatorSet a4Set = settleStarAnimator(star1Image);
        a4Set.setStartDelay(delayUnit * 32);

        AnimatorSet a5Set = scaleInStarAnimator(star2Image, star2On);
        a5Set.setStartDelay(delayUnit * 35);
        AnimatorSet a6Set = settleStarAnimator(star2Image);
        a6Set.setStartDelay(delayUnit * 42);

        AnimatorSet a7Set = scaleInStarAnimator(star3Image, star3On);
        a7Set.setStartDelay(delayUnit * 45);
        AnimatorSet a8Set = settleStarAnimator(star3Image);
        a8Set.setStartDelay(delayUnit * 52);


        animatorSet.playTogether(a1Set, a2Set, a3Set, a4Set, a5Set, a6Set, a7Set, a8Set);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Fires after the last settle, at about 2750 ms, so sharing, which captures
                // contentLayout, only happens once all stars have settled.
                shareBtn.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    /**
     * Dereferences lesson and course, which initData leaves null when no course is loaded or no
     * unit or lesson id matches.
     */
    private void share() {
        doUmsAction("click_challenge_result_share",new UmsEvent("challenge_result_score",String.valueOf(score)),new UmsEvent("challenge_result_star",String.valueOf(starCount(score))),new UmsEvent("defeat_percentage",String.valueOf(beatPercent(score))));

        // Fills {lesson} and {score} now; {language} is filled after the locale check below.
        String cText = "我正在“示例课堂”学{language}语，《{lesson}》这门课我得了 {score} 分。".replace("{lesson}", lesson.getTranslatedTitle()).replace("{score}", String.valueOf(score));
        // The default equals the en-us value, so any locale not listed below gets it too.
        String language = "英";
        // Locales are compared case-insensitively, so "EN-US" matches as well.
        if (course.getLocale().compareToIgnoreCase("en-us") == 0) {
            language = "英";
        } else if (course.getLocale().compareToIgnoreCase("ja-jp") == 0) {
            language = "日";
        } else if (course.getLocale().compareToIgnoreCase("ko-kr") == 0) {
            language = "韩";
        }
        cText = cText.replace("{language}", language);

        ShareActDialog shareActDialog = new ShareActDialog();
        shareActDialog.setActivityId(userActDialogue.getActId());
        shareActDialog.setAvatarUrl(AppComponent.getInstance().getUser().getAvatar());
        shareActDialog.setQuizScore(userActDialogue.getScore());
        shareActDialog.setTimeStamp(userActDialogue.getPlayedAt());
        shareActDialog.setUserName(AppComponent.getInstance().getUser().getNick());
        shareActDialog.setText(cText);


        // Captures the content layout to an image and keeps its path for the share dialog; the
        // ShareContent image below comes from a separate capture call.
        String sharePath = ViewCapture.capture(contentLayout);
        shareActDialog.setShareImagePath(sharePath);

        ShareContent shareContent = new ShareContent();
        shareContent.setCommonShareText(cText);
        shareContent.setWeixinTitle(cText);

        shareContent.setImagePath(ViewCapture.capture(contentLayout));
        shareContent.setSite(getString(R.string.share_content_site));

        // The launcher receives both share models and the per-sentence results in dialogue order.
        ShareLauncher.create(activity, shareContent, shareActDialog, userSentences).show();
    }

    /**
     * Returns five times the index of the first threshold the score is below. Below 51 gives 0; 63
     * first falls below 64 at index 7, giving 35; 79 to 85 give 95; 86 and above fall through to
     * 100.
     */
    private int beatPercent(int score) {
        int[] thresh = {51, 54, 56, 58, 60, 61, 62, 64, 65, 66, 67, 68, 69, 70, 71, 73, 74, 76, 79, 86};

        int sz = thresh.length;
        for (int i = 0; i < sz; i++) {
            if (score < thresh[i]) {
                return i * 5;
            }
        }
        return 100;
    }

    /**
     * Scores from 80 to 100 earn 3 stars, 70 to 79 earn 2 and 60 to 69 earn 1. Anything else,
     * including scores above 100 or below 0, earns 0.
     */
    private int starCount(int userScore) {
        int starCount = 0;
        if (userScore <= 100 && userScore >= 80) {
            starCount = 3;
        } else if (userScore < 80 && userScore >= 70) {
            starCount = 2;
        } else if (userScore < 70 && userScore >= 60) {
            starCount = 1;
        }
        return starCount;
    }


    /**
     * Grows the view from nothing to 1.3 times its size while fading it in over 10 units;
     * settleAnimator starts from the same 1.3, so the two scales must stay equal.
     */
    private AnimatorSet scaleInAnimator(final View comp) {
        AnimatorSet r = new AnimatorSet();
        ObjectAnimator xset = ObjectAnimator.ofFloat(comp, "scaleX", 0, 1.3f);
        ObjectAnimator yset = ObjectAnimator.ofFloat(comp, "scaleY", 0, 1.3f);
        ObjectAnimator alset = ObjectAnimator.ofFloat(comp, "alpha", 0, 1);

        r.playTogether(xset, yset, alset);
        r.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Makes the view transparent when the delayed set begins, before the fade-in runs.
                comp.setAlpha(0);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        r.setDuration(delayUnit * 10);
        return r;
    }

    /**
     * Shrinks the view from 1.3 back to its normal size over 5 units.
     */
    private AnimatorSet settleAnimator(final View comp) {
        AnimatorSet r = new AnimatorSet();
        ObjectAnimator xset = ObjectAnimator.ofFloat(comp, "scaleX", 1.3f, 1);
        ObjectAnimator yset = ObjectAnimator.ofFloat(comp, "scaleY", 1.3f, 1);
        r.playTogether(xset, yset);
        r.setDuration(delayUnit * 5);
        return r;
    }

    /**
     * Same as scaleInAnimator but overshoots to 1.5 over 7 units; settleStarAnimator brings it
     * back from 1.5.
     */
    private AnimatorSet scaleInStarAnimator(final View comp, final boolean addSetSelect) {
        AnimatorSet r = new AnimatorSet();
        ObjectAnimator xset = ObjectAnimator.ofFloat(comp, "scaleX", 0, 1.5f);
        ObjectAnimator yset = ObjectAnimator.ofFloat(comp, "scaleY", 0, 1.5f);
        ObjectAnimator alset = ObjectAnimator.ofFloat(comp, "alpha", 0, 1);
        r.playTogether(xset, yset, alset);
        r.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                comp.setAlpha(0);
                // Unlit stars still animate in but stay unselected, so only the earned stars show
                // their selected drawable state.
                if (addSetSelect) {
                    comp.setSelected(true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        r.setDuration(delayUnit * 7);
        return r;
    }

    private AnimatorSet settleStarAnimator(final View comp) {
        AnimatorSet r = new AnimatorSet();
        ObjectAnimator xset = ObjectAnimator.ofFloat(comp, "scaleX", 1.5f, 1);
        ObjectAnimator yset = ObjectAnimator.ofFloat(comp, "scaleY", 1.5f, 1);
        r.playTogether(xset, yset);
        r.setDuration(delayUnit * 3);
        return r;
    }
}
