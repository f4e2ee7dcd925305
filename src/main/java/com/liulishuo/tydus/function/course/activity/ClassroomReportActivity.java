/*
 * Shows the coins earned in a finished classroom, reading the count and the course, unit and
 * lesson ids from the extras that launchReport puts in, and tags the page with those ids for
 * tracking. The coin wheel animates only when the count is positive. Tapping the next card logs
 * the coin count and closes the screen.
 */
package com.liulishuo.tydus.function.course.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ui.widget.wheel.WheelNumSuit;

import app.core.CourseIdParam;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.LessonIdParam;
import app.core.ThemeHelper;
import app.core.UnitIdParam;

public class ClassroomReportActivity extends BaseFragmentActivity {
    private int coin = 0;
    private WheelNumSuit coinWheel;
    /**
     * These extra keys have to match the ones read in onCreate.
     */
    public static void launchReport(BaseFragmentActivity activity, int coin, String courseId, String unitId, String lessonId) {
        Bundle extras = new Bundle();
        extras.putInt("extrakey_coin", coin);
        extras.putString("course_id", courseId);
        extras.putString("unit_id", unitId);
        extras.putString("lesson_id", lessonId);
        activity.openActivityWithBundle(ClassroomReportActivity.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(currentActivity, R.style.AppTheme);
        setContentView(R.layout.course_classroom_report);
        // Defaults to 0 when the extra is missing, which also skips the wheel animation.
        coin = getIntent().getIntExtra("extrakey_coin", 0);

        final String courseId = getIntent().getStringExtra("course_id");
        final String unitId = getIntent().getStringExtra("unit_id");
        final String lessonId = getIntent().getStringExtra("lesson_id");
        setPageInfo(EventConstants.COURSE_PAGE, "classroom_result", new CourseIdParam(courseId), new UnitIdParam(unitId), new LessonIdParam(lessonId));
        initViews();
    }

    private void initViews() {
        // init top bar
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.course_classroomreport_title);
        coinWheel = (WheelNumSuit) findViewById(R.id.coin_wheelnum);
        coinWheel.setValue(0);
        coinWheel.setValue(coin);

        // The scroll starts after a 400 ms delay, and only when coins were earned.
        if (coin > 0) {
            // new Handler() binds to the main thread's looper here, so the scroll runs on the UI
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    coinWheel.smoothScrollTo(1000);
                }
            }, 400);
        }

        final TextView gainText = (TextView) findViewById(R.id.gain_text);
        // The format string receives the coin count as its argument.
        gainText.setText(getString(R.string.course_classroomreport_gain, coin));

        findViewById(R.id.next_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coin count is sent as text in the event parameter before the screen closes.
                trackEvent("click_classroom_result_next", new EventParam("classroom_result_coin", String.valueOf(coin)));
                currentActivity.finish();
            }
        });
    }
}
