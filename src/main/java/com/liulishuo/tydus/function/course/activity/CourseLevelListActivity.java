/*
 * Shows the units of one course whose id arrives as the "courseId" extra, which launch puts in the
 * bundle. onCreate builds the views first and then starts one API request for the course detail. A
 * progress dialog covers the request. On success the unit and lesson counts fill a header that
 * stays hidden until then, and the units go to a list adapter. On failure a toast shows the error
 * text.
 */
package com.liulishuo.tydus.function.course.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.function.course.business.api.APIService;
import com.liulishuo.tydus.net.model.course.Course;

import app.core.ErrorMessages;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.ProgressHudDialog;
import app.core.SimpleSubscriber;
import app.core.AppSession;
import app.core.UnitListAdapter;

import rx.android.schedulers.AndroidSchedulers;

public class CourseLevelListActivity extends BaseFragmentActivity {

    /**
     * Gets its adapter only after the course arrives, so it is empty until then.
     */
    private RecyclerView mRecyclerView;

    /**
     * Created in initViews but filled and attached in showCourse.
     */
    private UnitListAdapter levelAdapter;

    private TextView unitsCountText;

    private TextView lessonsCountText;

    /**
     * Header holding both count texts; invisible until a non-null course is shown.
     */
    private View levelTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_level_list);

        // Order matters: the request callback writes into the views and adapter that initViews
        // assigns.
        initViews();
        loadCourse();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.course_level_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.course_unit_lesson_list_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        levelAdapter = new UnitListAdapter(currentActivity);

        unitsCountText = (TextView) findViewById(R.id.course_units_count_text);
        lessonsCountText = (TextView) findViewById(R.id.course_lessons_count_text);
        levelTitleView = findViewById(R.id.level_title_view);
        // INVISIBLE rather than GONE keeps the header's space, so the list does not shift when it
        // appears.
        levelTitleView.setVisibility(View.INVISIBLE);
    }

    private void loadCourse() {
        final String courseId = getIntent().getStringExtra("courseId");
        // Page info is recorded before the empty check, so the page is tracked with the id param
        // even when no request follows.
        setPageInfo(EventConstants.COURSE_UNIT_CATEGORY, "course_unit", new EventParam("course_id", courseId));

        // With a missing or empty id there is no request and no dialog; the header stays hidden
        // and the list empty.
        if (TextUtils.isEmpty(courseId)) return;

        final ProgressHudDialog progressDialog = ProgressHudDialog.create(currentActivity);
        progressDialog.show();
        // Cancelable, so the user can dismiss the dialog while the request is still running.
        progressDialog.setCancelable(true);
        addSubscription(AppSession.getInstance().getApiClient()
                .getService(APIService.class)
                .getCourseDetailObservable(courseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Course>() {
                    @Override
                    public void onError(Throwable e) {
                        // An error only dismisses the dialog and shows a toast; the header stays
                        // hidden and there is no retry.
                        progressDialog.dismiss();
                        currentActivity.showToastText(ErrorMessages.getMessage(e));
                    }

                    @Override
                    public void onNext(Course course) {
                        showCourse(course);
                    }

                    public void showCourse(Course course) {
                        progressDialog.dismiss();
                        // A null course only dismisses the dialog and leaves the page in its
                        // initial state.
                        if (course == null) {
                            return;
                        }

                        int unitsCount = course.getUnitsCount();
                        int lessonsCount = course.getLessonsCount();
                        levelTitleView.setVisibility(View.VISIBLE);

                        // %d inserts the plain count before a fixed suffix, e.g. 12 units gives
                        // "12" followed by that suffix.
                        unitsCountText.setText(String.format("%d个单元", unitsCount));
                        lessonsCountText.setText(String.format("%d个关卡", lessonsCount));
                        levelAdapter.setItems(course.getUnits());
                        mRecyclerView.setAdapter(levelAdapter);
                        levelAdapter.notifyDataSetChanged();
                    }
                })
        );
    }

    /**
     * Opens this activity through the base activity, with the id under the same "courseId" key
     * that loadCourse reads.
     */
    public static void launch(BaseFragmentActivity activity, String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        activity.openActivityWithBundle(CourseLevelListActivity.class, bundle);
    }
}
