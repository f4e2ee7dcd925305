/*
 * Lists the classes of one course below a header that shows the course details. launch stores the
 * course id in the intent, and loadCourse reads it, shows a cancelable loading dialog and requests
 * the course's class list. The response fills the header views made in initView, then adds the
 * header and the classes to the adapter. The header takes adapter position 0, so clicks map to the
 * class list shifted by one. A click opens the class detail screen and logs an event when a main
 * teacher is found.
 */
package com.liulishuo.tydus.classgroup.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.model.classgroup.KlassForCourse;
import com.liulishuo.tydus.model.classgroup.Teacher;
import com.liulishuo.tydus.model.classgroup.UserKlass;
import com.liulishuo.tydus.uicontrol.widget.StretchImageView;

import java.text.DecimalFormat;
import java.util.List;

import shared.AdapterCallbacks;
import shared.AppComponent;
import shared.CourseKlassAdapter;
import shared.ErrorHelper;
import shared.ImageLoader;
import shared.LoadingDialog;
import shared.R;
import shared.SimpleSubscriber;
import shared.TeacherUtils;
import shared.ThemeHelper;
import shared.UmsContext;
import shared.UmsEvent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ClassgroupListInCourseActivity extends BaseFragmentActivity {

    /**
     * The header views below belong to mHeaderView. They are found in initView but filled only in
     * bindCourse once the response arrives.
     */
    private RecyclerView mRecyclerView;
    private CourseKlassAdapter adapter;
    private View mHeaderView;
    private TextView levelText;
    private TextView titleText;
    private TextView translatedTitleText;
    private TextView descriptionText;
    private StretchImageView coverImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(activity, R.style.AppTheme);
        setContentView(R.layout.classgroup_discover_course_class_list);
        initView();
        loadCourse();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle("班级列表");
        mRecyclerView = findViewById(R.id.course_class_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the recycler as parent for its layout params but not attached. It goes
        // into the adapter only after the course loads.
        mHeaderView = LayoutInflater.from(activity).inflate(
                R.layout.classgroup_discover_course_class_list_header,
                mRecyclerView, false);
        coverImage = (StretchImageView) mHeaderView.findViewById(R.id.course_cover_image);
        translatedTitleText = (TextView) mHeaderView.findViewById(R.id.translated_title_text);
        titleText = (TextView) mHeaderView.findViewById(R.id.title_text);
        levelText = (TextView) mHeaderView.findViewById(R.id.level_text);
        descriptionText = (TextView) mHeaderView.findViewById(R.id.course_descriptrion_text);
    }

    private void loadCourse() {
        // The key must match the one written by launch.
        String courseId = getIntent().getStringExtra("courseId");

        initUmsContext(UmsContext.CATEGORY, "class_list", new UmsEvent("course_id", courseId));
        adapter = new CourseKlassAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        // Cancelable so the user can close it while waiting. The request itself keeps running
        // under addSubscription.
        final LoadingDialog dialog = LoadingDialog.create(activity);
        dialog.show();
        dialog.setCancelable(true);
        // Results are observed on the main thread because bindCourse writes to views.
        Subscription subscription = AppComponent.getInstance().getServiceCreator()
                .create(ClassgroupApiService.class, true).getClassgroupList4Course(courseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<KlassForCourse>() {
                    @Override
                    public void onNext(KlassForCourse course) {
                        bindCourse(course);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed on both outcomes. On error only a toast appears,
                        // and the header and list stay empty.
                        dialog.dismiss();
                        activity.showToast(ErrorHelper.getMessage(e));
                    }

                    public void bindCourse(KlassForCourse course) {
                        dialog.dismiss();
                        translatedTitleText.setText(course.getTranslatedTitle());
                        titleText.setText(course.getTitle());
                        // For example, a difficulty of 3 shows as "LV3".
                        levelText.setText(String.format("LV%s", course.getLevelOfDifficulty()));
                        descriptionText.setText(course.getDescription());
                        ImageLoader.getInstance().load(coverImage, course.getCoverUrl(),
                                R.drawable.btn_class_loading_small);
                        // The header is added before the data so that it sits at position 0. That
                        // is what the position - 1 in the click listener relies on.
                        adapter.addHeaderView(mHeaderView);
                        // Held final so the click listener indexes the same list the adapter
                        // shows.
                        final List<UserKlass> klasses = course.getKlasses();
                        adapter.setData(klasses);
                        adapter.notifyDataSetChanged();
                        adapter.setOnItemClickListener(new AdapterCallbacks.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Position 0 is the header view
                                final UserKlass klass = klasses.get(position - 1);
                                // Null entries are ignored. For any other entry the detail screen
                                // opens even when no event is logged.
                                if (klass != null) {
                                    ClassgroupDetailActivity.launch(activity, klass.getId());

                                    // The event is sent only when a main teacher is found among
                                    // the class's teachers.
                                    Teacher teacher = TeacherUtils.findMainTeacher(klass.getTeachers());
                                    if (teacher != null) {
                                        doUmsAction("click_classlist_class",
                                                new UmsEvent("class_id", klass.getId()),
                                                new UmsEvent("class_price", formatPrice(klass.getPriceInCents())),
                                                new UmsEvent("teacher_id", teacher.getId()),
                                                new UmsEvent("class_time", klass.getSessionTimeRange()),
                                                new UmsEvent("class_signed_up", String.valueOf(klass.isMember())));
                                    }
                                }
                            }
                        });
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Converts cents to a price with at most two decimals and no trailing zeros. For example, 1999
     * gives "19.99", 2000 gives "20" and 1950 gives "19.5".
     */
    protected String formatPrice(int priceInCents) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        return decimalFormat.format(priceInCents * 0.01);
    }

    /**
     * Writes the course id under the key that loadCourse reads.
     */
    public static void launch(BaseFragmentActivity activity, String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        activity.launch(ClassgroupListInCourseActivity.class, bundle);
    }
}
