/*
 * Shows the result of a finished dialogue challenge: the score, a pass or fail message, a
 * percent-beaten figure and up to three stars, then lets the user share, view a report, retry or
 * move on. start packs the dialogue, the user's attempt and the per-sentence results into extras.
 * loadIntentData reads them back and resolves the unit, lesson and course from CourseManager's
 * current course suit. initViews then derives pass state, stars and percentage from the score and
 * runs one timed animation. The share button is enabled only when that animation ends, and sharing
 * reads the lesson and course found earlier.
 */
package com.liulishuo.tydus.function.course.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.net.model.course.ActDialogue;
import com.liulishuo.tydus.net.model.course.Course;
import com.liulishuo.tydus.net.model.course.Lesson;
import com.liulishuo.tydus.net.model.course.Sentence;
import com.liulishuo.tydus.net.model.course.Unit;
import com.liulishuo.tydus.net.model.course.UserActDialogue;
import com.liulishuo.tydus.net.model.course.UserSentence;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.CourseIdParam;
import app.core.CourseRouter;
import app.core.CourseManager;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.LessonIdParam;
import app.core.ResourceIds3;
import app.core.UnitIdParam;
import app.core.AppSession;

public class QuizResultActivity extends BaseFragmentActivity {
    private Unit unit;
    private Lesson lesson;
    private Course course;

    /**
     * Set once in initViews from the score: 60 or more counts as passed.
     */
    private boolean passed = false;
    private int score = 0;

    private TextView resultText;
    private TextView scoreText;
    private TextView percentText;
    private ImageView star1Image, star2Image, star3Image;
    private Button shareBtn, practiceBtn;
    private View contentLayout;
    private View resultIcon;

    /**
     * Base time step in milliseconds; every delay and duration in the result animation is a
     * multiple of it.
     */
    private long animUnit = 50;
    /**
     * Filled from starsFor in initViews before the animation is built, because
     * highlightedStarAnimation captures each flag when its set is created.
     */
    private boolean star1Lit = false, star2Lit = false, star3Lit = false;

    /**
     * Keyed by sentence id; passed on unchanged to QuizReportActivity.
     */
    private HashMap<String, UserSentence> userSentenceMap;

    /**
     * Holds the user's results in the dialogue's sentence order, for the share call.
     */
    private ArrayList<UserSentence> userSentences;
    private UserActDialogue userActDialogue;
    private ActDialogue actDialogue;

    /**
     * The extra keys must match the ones read in loadIntentData exactly, including their differing
     * spellings.
     */
    public static void start(BaseFragmentActivity parent, ActDialogue act, UserActDialogue uact, HashMap<String, UserSentence> ustmap) {
        Bundle b = new Bundle();
        b.putSerializable("extrakey_act", act);
        b.putSerializable("extra_key_useract", uact);
        b.putSerializable("extra_key_usersentence", ustmap);
        parent.openActivityWithBundle(QuizResultActivity.class, b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds3.LayoutRes.course_quiz_result);

        // Must run before initViews, which reads the score from userActDialogue, and before
        // setPageInfo, which reads ids from actDialogue.
        loadIntentData();
        initViews();

        setPageInfo(EventConstants.CATEGORY_COURSE, "challenge_result",
                new CourseIdParam(actDialogue.getCourseId()),
                new UnitIdParam(actDialogue.getUnitId()),
                new LessonIdParam(actDialogue.getLessonId()));
    }

    private void loadIntentData() {
        this.userSentenceMap = (HashMap<String, UserSentence>) this.getIntent().getSerializableExtra("extra_key_usersentence");
        this.userActDialogue = (UserActDialogue) this.getIntent().getSerializableExtra("extra_key_useract");
        this.actDialogue = (ActDialogue) this.getIntent().getSerializableExtra("extrakey_act");

        // Built by walking the dialogue's sentences so the list follows dialogue order rather than
        // map order; a sentence with no entry in the map adds null at its position.
        this.userSentences = new ArrayList<>();

        int len = this.actDialogue.getSentences().size();
        for (int i = 0; i < len; i++) {
            Sentence st = actDialogue.getSentences().get(i);
            UserSentence ust = this.userSentenceMap.get(st.getId());

            this.userSentences.add(ust);
        }

        String uid = this.actDialogue.getUnitId();
        // With no current course suit or course, unit, lesson and course all stay null.
        if (CourseManager.getCurrentCourseSuit() != null && CourseManager.getCurrentCourseSuit().getCourse() != null) {
            for (Unit unit : CourseManager.getCurrentCourseSuit().getCourse().getUnits()) {
                // compareTo returning 0 means the two id strings are equal.
                if (unit.getId().compareTo(uid) == 0) {
                    this.unit = unit;
                    break;
                }
            }
        }

        // The lesson is searched only inside the matched unit, so an unmatched unit leaves lesson
        // null.
        if (unit != null) {
            for (Lesson lesson : unit.getLessons()) {
                if (lesson.getId().compareTo(this.actDialogue.getLessonId()) == 0) {
                    this.lesson = lesson;
                    break;
                }
            }
        }

        if (CourseManager.getCurrentCourseSuit() != null && CourseManager.getCurrentCourseSuit().getCourse() != null) {
            this.course = CourseManager.getCurrentCourseSuit().getCourse();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Turns off keep-screen-on whenever the activity leaves the foreground.
        this.setKeepScreenOn(false);
    }


    private void initViews() {
        this.resultText = (TextView) findViewById(ResourceIds3.IdRes.result_text);
        this.scoreText = (TextView) findViewById(ResourceIds3.IdRes.score_text);
        this.percentText = (TextView) findViewById(ResourceIds3.IdRes.percent_text);
        this.star1Image = (ImageView) findViewById(ResourceIds3.IdRes.star1_image);
        this.star2Image = (ImageView) findViewById(ResourceIds3.IdRes.star2_image);
        this.star3Image = (ImageView) findViewById(ResourceIds3.IdRes.star3_image);

        this.shareBtn = (Button) findViewById(ResourceIds3.IdRes.share_btn);
        // Stays disabled until the whole result animation finishes, when the listener below
        // enables it.
        this.shareBtn.setEnabled(false);
        this.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareResult();
            }
        });

        this.practiceBtn = (Button) findViewById(ResourceIds3.IdRes.practice_btn);
        this.practiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("click_challenge_result_next",
                        new EventParam("challenge_result_score", String.valueOf(score)),
                        new EventParam("challenge_result_star", String.valueOf(starsFor(score))));
                // Sets the static flag on LessonListActivity before closing this screen; the
                // practice button is enabled only on a pass.
                LessonListActivity.autoAdvance = true;
                finish();
            }
        });


        this.findViewById(ResourceIds3.IdRes.report_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizReportActivity.launch(currentActivity, actDialogue, userSentenceMap);
            }
        });

        this.findViewById(ResourceIds3.IdRes.quiz_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("click_restart",
                        new EventParam("challenge_result_score", String.valueOf(score)),
                        new EventParam("challenge_result_star", String.valueOf(starsFor(score))));

                // Retry only closes this screen and returns to the caller, after logging the score
                // and stars.
                finish();
            }
        });

        this.resultIcon = findViewById(ResourceIds3.IdRes.quiz_result_icon);

        this.score = this.userActDialogue.getScore();
        // Scores from 0 to 59 fail; 60 and up pass, which matches the lowest score that earns a
        // star.
        if (this.score < 60) {
            this.passed = false;
            this.resultIcon.setBackgroundResource(ResourceIds3.DrawableRes.icon_failure_s);
        } else {
            this.passed = true;
            this.resultIcon.setBackgroundResource(ResourceIds3.DrawableRes.icon_succeed_s);
        }


        if (!passed) {
            resultText.setText(getString(ResourceIds3.StringRes.course_quizresult_failed));
            this.shareBtn.setText(ResourceIds3.StringRes.course_quizresult_share_failed);
            // A failed attempt cannot use the practice button.
            this.practiceBtn.setEnabled(false);
        } else {
            resultText.setText(getString(ResourceIds3.StringRes.course_quizresult_success));
            this.shareBtn.setText(ResourceIds3.StringRes.course_quizresult_share_success);
            this.practiceBtn.setEnabled(true);
        }


        this.scoreText.setText(String.valueOf(this.score));
        percentText.setText(getString(ResourceIds3.StringRes.course_quizresult_beatpercent, percentBeaten(this.score)));

        this.contentLayout = findViewById(ResourceIds3.IdRes.content_layout);

        // Lights the first starCount stars in order; for 0 stars none are lit, but all three still
        // animate in.
        int starCount = this.starsFor(this.score);
        if (starCount == 1) {
            this.star1Lit = true;
        } else if (starCount == 2) {
            this.star1Lit = true;
            this.star2Lit = true;
        } else if (starCount == 3) {
            this.star1Lit = true;
            this.star2Lit = true;
            this.star3Lit = true;
        }

        // With animUnit at 50 ms the phases chain end to start: the icon grows to 1.3x from 500 to
        // 1000 ms and shrinks back from 1000 to 1250 ms. Each star then pops in for 350 ms and
        // settles for 150 ms, with star 1 at 1250 to 1750 ms, star 2 at 1750 to 2250 ms and star 3
        // at 2250 to 2750 ms.
        AnimatorSet aniset = new AnimatorSet();
        AnimatorSet r1set = this.starEnterAnimation(resultIcon);
        r1set.setStartDelay(animUnit * 10);
        AnimatorSet r2set = this.starBounceAnimation(resultIcon);
        r2set.setStartDelay(animUnit * 20);

        AnimatorSet s1set = this.highlightedStarAnimation(this.star1Image, this.star1Lit);
        s1set.setStartDelay(animUnit * 25);
        AnimatorSet s2set = this.starSettleAnimation(this.star1Image);
        s2set.setStartDelay(animUnit * 32);

        AnimatorSet s3set = this.highlightedStarAnimation(this.star2Image, this.star2Lit);
        s3set.setStartDelay(animUnit * 35);
        AnimatorSet s4set = this.starSettleAnimation(this.star2Image);
        s4set.setStartDelay(animUnit * 42);

        AnimatorSet s5set = this.highlightedStarAnimation(this.star3Image, this.star3Lit);
        s5set.setStartDelay(animUnit * 45);
        AnimatorSet s6set = this.starSettleAnimation(this.star3Image);
        s6set.setStartDelay(animUnit * 52);

        // Every child set carries its own start delay, so playTogether still gives the sequence
        // above.
        aniset.playTogether(r1set, r2set, s1set, s2set, s3set, s4set, s5set, s6set);
        aniset.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Enables sharing only after the last star has settled.
                shareBtn.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        aniset.start();
    }




    private void shareResult() {
        trackEvent("click_challenge_result_share",
                new EventParam("challenge_result_score", String.valueOf(this.score)),
                new EventParam("challenge_result_star", String.valueOf(this.starsFor(this.score))),
                new EventParam("defeat_percentage", String.valueOf(this.percentBeaten(this.score))));

        // The template's {lesson}, {score} and {language} placeholders are filled in by plain
        // string replacement below.
        String shareTemplate = "我正在“示例课堂”学{language}语，《{lesson}》这门课我得了 {score} 分。";
        String langPre = "英";
        String lessonTitle = this.lesson.getTranslatedTitle();
        String scoreStr = String.valueOf(this.score);

        String shareContent = shareTemplate.replace("{lesson}", lessonTitle);
        shareContent = shareContent.replace("{score}", scoreStr);

        // Locales are compared ignoring case; en-us and any locale not listed keep the default
        // value set above.
        if (course.getLocale().compareToIgnoreCase("en-us") == 0) {
            langPre = "英";
        } else if (course.getLocale().compareToIgnoreCase("ja-jp") == 0) {
            langPre = "日";
        } else if (course.getLocale().compareToIgnoreCase("ko-kr") == 0) {
            langPre = "韩";
        } else if (course.getLocale().compareToIgnoreCase("de-de") == 0) {
            langPre = "德";
        }

        shareContent = shareContent.replace("{language}", langPre);

        // Passes the user's avatar and nickname from the session, the attempt's id, score and play
        // time, the filled text, the content layout view and the ordered sentence results to the
        // share router.
        CourseRouter.getShareRouter().share(this.currentActivity, this.userActDialogue.getActId(),
                AppSession.getInstance().getCurrentUser().getAvatar(), this.userActDialogue.getScore(),
                this.userActDialogue.getPlayedAt(), AppSession.getInstance().getCurrentUser().getNick(), shareContent,
                this.contentLayout, getString(ResourceIds3.StringRes.share_content_site),
                this.userSentences);
    }


    // Each threshold below which the score falls adds another 5% of users beaten.
    private int percentBeaten(int score) {
        // Returns five times the index of the first entry greater than the score. For example, 65
        // first falls below 66 at index 9, giving 45; a score under 51 gives 0, and 86 or more
        // passes every entry and gives 100.
        int[] data = {51, 54, 56, 58, 60, 61, 62, 64, 65, 66, 67, 68, 69, 70, 71, 73, 74, 76, 79, 86};

        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (score < data[i]) {
                return i * 5;
            }
        }
        return 100;
    }


    /**
     * 80 to 100 gives 3 stars, 70 to 79 gives 2, and 60 to 69 gives 1; scores below 60 or above
     * 100 give 0.
     */
    private int starsFor(int score) {
        int stars = 0;
        if (score <= 100 && score >= 80) {
            stars = 3;
        } else if (score < 80 && score >= 70) {
            stars = 2;
        } else if (score < 70 && score >= 60) {
            stars = 1;
        }
        return stars;
    }

    /**
     * Grows the view from nothing to 1.3x while fading it in; starBounceAnimation then takes it
     * from 1.3x back to normal size.
     */
    private AnimatorSet starEnterAnimation(View view) {
        AnimatorSet aniset = new AnimatorSet();

        ObjectAnimator xa = ObjectAnimator.ofFloat(view, "scaleX", 0, 1.3f);
        ObjectAnimator ya = ObjectAnimator.ofFloat(view, "scaleY", 0, 1.3f);
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", 0, 1.0f);

        aniset.playTogether(xa, ya, oa);
        aniset.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Forces the view to transparent at the start of the set so the fade-in begins
                // from invisible.
                view.setAlpha(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        aniset.setDuration(animUnit * 10);
        return aniset;
    }


    private AnimatorSet starBounceAnimation(View view) {
        AnimatorSet aniset = new AnimatorSet();

        ObjectAnimator xa = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1.0f);
        ObjectAnimator ya = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1.0f);

        aniset.playTogether(xa, ya);
        aniset.setDuration(animUnit * 5);
        return aniset;
    }


    /**
     * Grows a star from nothing to 1.5x while fading it in; starSettleAnimation then takes it from
     * 1.5x back to 1.0x.
     */
    private AnimatorSet highlightedStarAnimation(View view, boolean lit) {
        AnimatorSet aniset = new AnimatorSet();

        ObjectAnimator xa = ObjectAnimator.ofFloat(view, "scaleX", 0, 1.5f);
        ObjectAnimator ya = ObjectAnimator.ofFloat(view, "scaleY", 0, 1.5f);
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", 0, 1.0f);

        aniset.playTogether(xa, ya, oa);
        aniset.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setAlpha(0);
                // Only lit stars are marked selected, and this happens when their own set starts,
                // so each star changes state as it appears.
                if (lit) {
                    view.setSelected(true);
                }
            }


            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        aniset.setDuration(animUnit * 7);
        return aniset;
    }


    private AnimatorSet starSettleAnimation(View view) {
        AnimatorSet aniset = new AnimatorSet();

        ObjectAnimator xa = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1.0f);
        ObjectAnimator ya = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1.0f);

        aniset.playTogether(xa, ya);
        aniset.setDuration(animUnit * 3);
        return aniset;
    }

}
