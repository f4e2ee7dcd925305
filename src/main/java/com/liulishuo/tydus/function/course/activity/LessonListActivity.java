/*
 * Shows the lessons of one unit as swipeable pages with a "current/total" counter. The unit is
 * found by id in the course held by UnitListFragment.getCurrentCourseSuit(), which must already be
 * set. Its UserUnit, fetched or created, gives the adapter the user's progress and picks the first
 * unfinished lesson as the start page. Taps on a page open the listening, classroom or quiz screen
 * and save a last-played timestamp in the background. Two flags are checked in onResume:
 * needsRefresh, set by classroom and quiz taps, redraws the pages; the static autoAdvance moves to
 * the next page or closes the screen.
 */
package com.liulishuo.tydus.function.course.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.net.model.course.Lesson;
import com.liulishuo.tydus.net.model.course.Unit;
import com.liulishuo.tydus.net.model.course.UserCourse;
import com.liulishuo.tydus.net.model.course.UserUnit;
import com.liulishuo.tydus.ui.widget.CanvasRoundImageView;

import app.core.CourseIdParam;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.ImageLoader;
import app.core.LessonIdParam;
import app.core.LessonPagerAdapter;
import app.core.ProgressHudDialog;
import app.core.SimpleSubscriber;
import app.core.ThemeHelper;
import app.core.UnitIdParam;
import app.core.UnitListFragment;
import app.core.UserCourseStore;
import app.core.AppSession;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LessonListActivity extends BaseFragmentActivity {
    /**
     * Static, so it is shared by every instance; it is read and cleared in onResume, and setting
     * it true makes the next resume advance one page.
     */
    public static boolean autoAdvance = false;
    /**
     * Set only by classroom and quiz taps, not by listening, so only returning from those screens
     * redraws the pages.
     */
    private boolean needsRefresh = false;
    private CanvasRoundImageView coverImage;
    private ViewPager mViewPager;
    private TextView seqText;
    private LessonPagerAdapter lessonAdapter;
    private View pagerLayout;

    /**
     * Given to the adapter in loadUnit; each handler tracks an event, opens a screen, then saves
     * the last-played time.
     */
    private LessonPagerAdapter.OnLessonActionListener lessonClickListener = new LessonPagerAdapter.OnLessonActionListener() {
        @Override
        public void onListenClick(Lesson lesson, int position) {
            trackEvent("click_lesson_preview", new LessonIdParam(lesson.getId()));
            ActListeningActivity.launch(currentActivity, lesson);
            saveLastPlayed();
        }

        @Override
        public void onClassroomClick(Lesson lesson, int position) {
            trackEvent("click_classroom",
                    new LessonIdParam(lesson.getId()),
                    new EventParam("challenge_status", lessonAdapter.isClassroomUnfinished(lesson) ? "locked" : "unlocked"));
            needsRefresh = true;
            ClassroomActivity.launch(currentActivity, lesson.getId());
            saveLastPlayed();
        }

        @Override
        public void onQuizClick(Lesson lesson, int position) {
            trackEvent("click_challenge",
                    new LessonIdParam(lesson.getId()),
                    new EventParam("lesson_star_number", String.valueOf(lessonAdapter.getStarCount(lesson))));
            needsRefresh = true;
            QuizActivity.launch(currentActivity, lesson.getId());
            saveLastPlayed();
        }
    };

    /**
     * The unit id goes under "extrakey_unit_id", the key loadUnit reads; the cover view is paired
     * with the name "coverimage" for the scene transition.
     */
    public static void launchWithTransition(BaseFragmentActivity activity, String unitId, View coverImage) {
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_unit_id", unitId);
        activity.openActivityWithTransition(LessonListActivity.class, bundle, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(coverImage, "coverimage")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageInfo(EventConstants.LESSON_CATEGORY, "lesson");

        // Applied before setContentView so that the layout is inflated with this theme.
        ThemeHelper.applyTheme(currentActivity, R.style.AppTheme);
        setContentView(R.layout.course_lesson_list);
        initViews();
        loadUnit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers resumes after loadUnit finished early, when no adapter was
        // created.
        if (needsRefresh & lessonAdapter != null) {
            lessonAdapter.notifyDataSetChanged();
            needsRefresh = false;
        }
        if (autoAdvance & lessonAdapter != null) {
            autoAdvance = false;
            // Example: on page 2 of 3 (index 2) nextItem is 3, which is not below the count of 3,
            // so the screen finishes; on index 0 the pager scrolls to index 1 after 500 ms.
            final int nextItem = mViewPager.getCurrentItem() + 1;
            if (nextItem >= lessonAdapter.getCount()) {
                currentActivity.finish();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(nextItem, true);
                    }
                }, 500);
            }
        }
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout layout = (LinearLayout) findViewById(R.id.pager_layout);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Height is half the screen plus the dp_20 and dp_30 dimensions, e.g. 960 px plus both on
        // a 1920 px tall screen.
        layout.getLayoutParams().height = screenHeight / 2 + getResources().getDimensionPixelSize(R.dimen.dp_20) + getResources().getDimensionPixelSize(R.dimen.dp_30);

        coverImage = (CanvasRoundImageView) findViewById(R.id.cover_image);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp_16));
        // Keeps two pages on each side of the current one alive, so neighbours shown in the
        // margins stay drawn.
        mViewPager.setOffscreenPageLimit(2);

        // Forward touches on the whole pager area to the ViewPager
        pagerLayout = findViewById(R.id.pager_layout);
        pagerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches anywhere in the container, including outside the pager's own bounds,
                // drive the swipe; the pager's result is returned as handled or not.
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Redraws the container on every scroll step so content outside the pager's bounds
                // follows the swipe.
                if (pagerLayout != null) pagerLayout.invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based and the counter is one-based.
                updateSeqText(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        seqText = (TextView) findViewById(R.id.seq_text);
    }

    private void loadUnit() {
        String unitId = getIntent().getStringExtra("extrakey_unit_id");
        Unit unit = null;

        // Linear scan of the current course's units; compareTo of 0 means the ids are equal
        // strings.
        for (Unit u : UnitListFragment.getCurrentCourseSuit().getCourse().getUnits()) {
            if (u.getId().compareTo(unitId) == 0) {
                unit = u;
                break;
            }
        }

        // An unknown unit or one with no lessons closes the screen before any view or adapter
        // setup.
        if (unit == null || unit.getLessons().size() <= 0) {
            currentActivity.finish();
            return;
        }

        getSupportActionBar().setTitle(unit.getTranslatedTitle());
        addPageExtras(new CourseIdParam(unit.getCourseId()), new UnitIdParam(unit.getId()));

        // The same unit id is used to get or create the user's progress record for this unit.
        UserUnit userUnit = UnitListFragment.getCurrentCourseSuit().getUserCourse().getOrCreateUserUnit(unitId);
        ImageLoader.load(coverImage, unit.getCoverUrl(), R.drawable.default_image);

        lessonAdapter = new LessonPagerAdapter(currentActivity);
        lessonAdapter.setLessons(unit.getLessons());
        lessonAdapter.setUserUnit(userUnit);
        lessonAdapter.setListener(lessonClickListener);
        mViewPager.setAdapter(lessonAdapter);
        // Starts the counter at 1; the jump below changes the page and onPageSelected then updates
        // the counter.
        updateSeqText(1);

        // Jump to the first lesson that is not finished yet
        for (int i = 0, n = lessonAdapter.getLessons().size(); i < n; i++) {
            Lesson lesson = lessonAdapter.getLessons().get(i);
            if (!userUnit.getFinishedLessons().contains(lesson.getId())) {
                mViewPager.setCurrentItem(i, false);
                break;
            }
        }

        final String locale = UnitListFragment.getCurrentCourseSuit().getCourse().getLocale();
        // When the app language differs from the course locale, setLanguage runs on an io thread
        // behind a non-cancelable dialog, which is dismissed once it emits.
        if (!AppSession.getInstance().isLanguage(locale)) {
            final ProgressHudDialog progressDialog = ProgressHudDialog.create(currentActivity);
            progressDialog.setCancelable(false);
            progressDialog.show();
            final Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    AppSession.getInstance().setLanguage(locale);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            });
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    private void updateSeqText(int number) {
        // Example: the third of five lessons shows "3/5".
        seqText.setText(String.format("%d/%d", number, lessonAdapter.getLessons().size()));
    }

    /**
     * Fire-and-forget on an io thread: it stamps the shared UserCourse with the current time and
     * saves it through UserCourseStore; errors go to the empty SimpleSubscriber.
     */
    private void saveLastPlayed() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                UserCourse uc = UnitListFragment.getCurrentCourseSuit().getUserCourse();
                uc.setLastPlayedAt(DateTimeHelper.getCurrentTimestamp());
                UserCourseStore.getInstance().save(uc);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Object>());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // On API 21 and above, finishAfterTransition also runs after the default back handling.
        if (Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        }
    }
}
