/*
 * Shows the lessons of one course unit as swipeable cards under the unit's cover image, with a
 * position counter. The unit id arrives in the launch extras, and loadUnitData finds the unit in
 * the current course. It opens the pager on the first unfinished lesson and, if needed, downloads
 * the course locale behind a blocking dialog. Lesson clicks log an event, open the matching
 * activity and save the last-played time in the background. Returning to this screen can redraw
 * the cards or move to the next lesson, depending on two flags read in onResume.
 */
package com.liulishuo.tydus.course.activity;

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
import com.liulishuo.tydus.model.course.Lesson;
import com.liulishuo.tydus.model.course.Unit;
import com.liulishuo.tydus.model.course.UserCourse;
import com.liulishuo.tydus.model.course.UserUnit;
import com.liulishuo.tydus.uicontrol.widget.CanvasRoundImageView;

import shared.AppComponent;
import shared.CourseIdProperty;
import shared.CourseManager;
import shared.ImageLoader;
import shared.LessonAdapter;
import shared.LessonIdProperty;
import shared.LoadingDialog;
import shared.R;
import shared.SimpleSubscriber;
import shared.ThemeHelper;
import shared.UmsContext;
import shared.UmsEvent;
import shared.UnitIdProperty;
import shared.UserCourseStore;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LessonListActivity extends BaseFragmentActivity {
    private CanvasRoundImageView coverImage;
    private ViewPager mViewPager;
    private View pagerLayout;
    private TextView seqTextView;
    private LessonAdapter lessonAdapter;

    /**
     * Set by the classroom and challenge clicks so the cards are redrawn with fresh progress when
     * the user comes back to this screen.
     */
    private boolean needsRefresh = false;
    /**
     * Static, so it is shared by every instance; onResume reads it and clears it before acting, so
     * one request moves the pager at most once.
     */
    public static boolean autoAdvancePending = false;

    /**
     * The unit id is stored under the same extra key that loadUnitData reads back; the cover view
     * is shared under the name "coverimage" for the transition.
     */
    public static void launchWithCoverTransition(BaseFragmentActivity activity, final String unitId, View coverView) {
        Bundle extras = new Bundle();
        extras.putString("extrakey_unit_id", unitId);
        activity.launch(LessonListActivity.class, extras,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create(coverView, "coverimage")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUmsContext(UmsContext.COURSE, "lesson");
        ThemeHelper.apply(mActivity, R.style.AppTheme);
        // initView must run before loadUnitData, which uses the pager, cover image, counter and
        // action bar that initView sets up.
        setContentView(R.layout.course_lesson_list);
        initView();
        loadUnitData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Needs the adapter to exist, since loadUnitData may finish the activity before creating
        // one.
        if (needsRefresh & lessonAdapter != null) {
            lessonAdapter.notifyDataSetChanged();
            needsRefresh = false;
        }
        if (autoAdvancePending & lessonAdapter != null) {
            autoAdvancePending = false;
            // Example: on page index 2 of 3 lessons, nextIndex is 3, which is not a valid page, so
            // the screen closes instead of advancing.
            final int nextIndex = mViewPager.getCurrentItem() + 1;
            if (nextIndex >= lessonAdapter.getCount()) {
                mActivity.finish();
                return;
            }
            // The smooth scroll is delayed 500 ms rather than run at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(nextIndex, true);
                }
            }, 500);
        }
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonListActivity.this.onBackPressed();
            }
        });
        ((LinearLayout) findViewById(R.id.pager_layout)).getLayoutParams().height = getResources().getDisplayMetrics().heightPixels / 2
                + getResources().getDimensionPixelSize(R.dimen.dp_20)
                + getResources().getDimensionPixelSize(R.dimen.dp_30);

        coverImage = (CanvasRoundImageView) findViewById(R.id.cover_image);

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp_16));
        // Keeps two pages on each side of the current one attached, along with the 16 dp gap
        // between pages.
        mViewPager.setOffscreenPageLimit(2);
        pagerLayout = findViewById(R.id.pager_layout);
        // Touches that land in the container but outside the pager itself are passed to the pager,
        // so swipes work across the whole area.
        pagerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // forward touch events to ViewPager
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (LessonListActivity.this.pagerLayout != null) {
                    // Redraw the pager container while the pages scroll.
                    LessonListActivity.this.pagerLayout.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager positions start at 0, while the counter starts at 1.
                updateSeqText(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        seqTextView = (TextView) findViewById(R.id.seq_text);
    }

    private void loadUnitData() {
        // Matches the key written by launchWithCoverTransition.
        String targetUnitId = getIntent().getStringExtra("extrakey_unit_id");
        Unit unit = null;
        // Linear search of the course's units; compareTo returning 0 means the ids are equal.
        for (Unit courseUnit : CourseManager.getInstance().getCourse().getUnits()) {
            if (courseUnit.getId().compareTo(targetUnitId) == 0) {
                unit = courseUnit;
                break;
            }
        }
        // An unknown unit or a unit with no lessons closes the screen before any view is filled
        // in.
        if (unit == null || unit.getLessons().size() <= 0) {
            mActivity.finish();
            return;
        }
        getSupportActionBar().setTitle(unit.getTranslatedTitle());
        addUmsContext(new CourseIdProperty(unit.getCourseId()),
                new UnitIdProperty(unit.getId()));
        // Creates progress for this unit if the user has none yet, so the adapter and the
        // unfinished-lesson search always get an object.
        UserUnit userUnit = CourseManager.getInstance().getUserCourse().getOrCreateUserUnit(targetUnitId);
        ImageLoader.getInstance().load(coverImage, unit.getCoverUrl(), R.drawable.default_image);
        lessonAdapter = new LessonAdapter(mActivity);
        lessonAdapter.setLessons(unit.getLessons());
        lessonAdapter.setUserUnit(userUnit);
        lessonAdapter.setOnLessonClickListener(lessonClickListener);
        mViewPager.setAdapter(lessonAdapter);
        // Sets the counter for page 0; if the loop below jumps to another page, the page-change
        // listener updates it.
        updateSeqText(1);
        int count = lessonAdapter.getLessons().size();
        for (int i = 0; i < count; i++) {
            Lesson lesson = lessonAdapter.getLessons().get(i);
            // Opens on the first lesson not in the finished set, with no animation. Example: with
            // lessons A, B and C and only A finished, page 1 is shown and the counter reads "2/3".
            // If all lessons are finished, the pager stays on the first one.
            if (!userUnit.getFinishedLessons().contains(lesson.getId())) {
                mViewPager.setCurrentItem(i, false);
                break;
            }
        }
        // Prepare the course locale in the background if it isn't available yet.
        final String locale = CourseManager.getInstance().getCourse().getLocale();
        if (!AppComponent.getInstance().isLocaleAvailable(locale)) {
            // Not cancelable, so the user waits until the download callback dismisses it.
            final LoadingDialog loadingDialog = LoadingDialog.create(mActivity);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // The download runs on an IO thread, and the result is delivered on the main thread,
            // where the dialog can be dismissed.
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    AppComponent.getInstance().downloadLocale(locale);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>() {
                        @Override
                        public void onNext(Object o) {
                            loadingDialog.dismiss();
                        }
                    });
        }
    }

    private void updateSeqText(int position) {
        // Example: position 2 in a five-lesson unit shows "2/5".
        String text = String.format("%d/%d", position, lessonAdapter.getLessons().size());
        seqTextView.setText(text);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // On Lollipop and later this plays the shared cover transition in reverse on exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        }
    }

    private LessonAdapter.OnLessonClickListener lessonClickListener = new LessonAdapter.OnLessonClickListener() {

        @Override
        public void onPreviewClick(Lesson lesson, int starCount) {
            doUmsAction("click_lesson_preview", new LessonIdProperty(lesson.getId()));
            ActListeningActivity.launch(mActivity, lesson);
            saveLastPlayedAt();
        }

        @Override
        public void onClassroomClick(Lesson lesson, int starCount) {
            // Logs whether the challenge is locked for this lesson when the classroom is opened.
            doUmsAction("click_classroom", new LessonIdProperty(lesson.getId()),
                    new UmsEvent("challenge_status", lessonAdapter.isChallengeLocked(lesson) ? "locked" : "unlocked"));
            // Set before launching so onResume refreshes the cards when this activity returns to
            // the front.
            needsRefresh = true;
            ClassroomActivity.launch(mActivity, lesson.getId());
            saveLastPlayedAt();
        }

        @Override
        public void onChallengeClick(Lesson lesson, int starCount) {
            // Logs the adapter's current star count for the lesson, not the starCount argument.
            doUmsAction("click_challenge", new LessonIdProperty(lesson.getId()),
                    new UmsEvent("lesson_star_number", String.valueOf(lessonAdapter.getStarCount(lesson))));
            needsRefresh = true;
            QuizActivity.launch(mActivity, lesson.getId());
            saveLastPlayedAt();
        }
    };

    /**
     * Fire-and-forget: stamps the user course with the current time and saves it on an IO thread.
     * There is no observeOn because nothing touches the UI afterwards.
     */
    private void saveLastPlayedAt() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                UserCourse userCourse = CourseManager.getInstance().getUserCourse();
                userCourse.setLastPlayedAt(DateTimeHelper.getCurrentTime());
                UserCourseStore.getInstance().save(userCourse);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Object>());
    }
}
