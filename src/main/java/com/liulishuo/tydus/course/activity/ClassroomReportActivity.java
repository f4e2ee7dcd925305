/*
 * Shows the result of a finished classroom. It reads the coin count and the course, unit and
 * lesson ids from the extras, and uses the ids for the UMS context. The coin wheel is shown at 0
 * and then animated toward the earned value. Tapping the next card logs the coin count and closes
 * the screen.
 */
package com.liulishuo.tydus.course.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.uicontrol.widget.wheel.WheelNumSuit;

import shared.UmsContext;
import shared.UmsEvent;
import shared.CourseIdContext;
import shared.LessonIdContext;
import shared.ThemeHelper;
import shared.UnitIdContext;
import shared.R;

public class ClassroomReportActivity extends BaseFragmentActivity {
    private int coin = 0;
    private WheelNumSuit coinWheel;

    /**
     * These extra keys must match the ones read in onCreate.
     */
    public static void launch(BaseFragmentActivity curActivity, int coin, String courseId, String unitId, String lessonId) {
        Bundle extras = new Bundle();
        extras.putInt("extrakey_coin", coin);
        extras.putString("course_id", courseId);
        extras.putString("unit_id", unitId);
        extras.putString("lesson_id", lessonId);
        curActivity.launch(ClassroomReportActivity.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(activity, R.style.AppTheme);
        setContentView(R.layout.course_classroom_report);
        // A missing coin extra counts as 0.
        coin = getIntent().getIntExtra("extrakey_coin", 0);

        String courseId = getIntent().getStringExtra("course_id");
        String unitId = getIntent().getStringExtra("unit_id");
        String lessonId = getIntent().getStringExtra("lesson_id");

        initUmsContext(UmsContext.COURSE, "classroom_result",
                new CourseIdContext(courseId),
                new UnitIdContext(unitId),
                new LessonIdContext(lessonId)
        );
        initView();
    }

    private void initView() {
        // 设置ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.course_classroomreport_title);
        coinWheel = (WheelNumSuit) findViewById(R.id.coin_wheelnum);
        // The wheel is drawn at 0 first and only then given the target value, so the later scroll
        // animates up from 0.
        coinWheel.setValueAndRefresh(0);
        coinWheel.setValue(coin);
        // With zero coins the scroll is skipped and the wheel stays at 0. Otherwise it starts 400
        // ms later.
        if(coin > 0) { // delay scroll the wheel
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    coinWheel.smoothScrollTo(1000);
                }
            }, 400);
        }

        TextView gainText = (TextView) findViewById(R.id.gain_text);
        gainText.setText(getString(R.string.course_classroomreport_gain, coin));

        View endView = findViewById(R.id.next_card);
        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coin count is logged as a string value on the result event.
                doUmsAction("click_classroom_result_next",
                        new UmsEvent("classroom_result_coin", String.valueOf(coin))
                );
                activity.finish();
            }
        });
    }
}
