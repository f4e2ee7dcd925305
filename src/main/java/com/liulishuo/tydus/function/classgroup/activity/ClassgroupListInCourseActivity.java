/*
 * Shows one course's header (cover, titles, level and description) above a list of its classes.
 * onCreate runs initViews, which inflates and wires the header, and then loadCourseAndClasses,
 * which reads the course id from the intent, shows a progress dialog and fetches the course with
 * its classes through ClassgroupApiService. On success the header is filled and then added to the
 * adapter together with the classes. Clicking an item opens the class detail and logs an event.
 * launch is the entry point and writes the "courseId" extra that the loader reads.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.function.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.net.model.classgroup.KlassForCourse;
import com.liulishuo.tydus.net.model.classgroup.Teacher;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;
import com.liulishuo.tydus.ui.widget.StretchImageView;

import java.util.List;

import app.core.AppSession;
import app.core.BaseListAdapter;
import app.core.ClassGroupAdapter;
import app.core.CourseRouter;
import app.core.ErrorMessages;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.ImageLoader;
import app.core.PriceFormatter;
import app.core.ProgressHudDialog;
import com.liulishuo.tydus.R;
import app.core.SimpleSubscriber;
import app.core.TeacherUtils;
import app.core.ThemeHelper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ClassgroupListInCourseActivity extends BaseFragmentActivity {

	private RecyclerView mRecyclerView;
	private View mHeaderView;
	private ClassGroupAdapter klassAdapter;

	private StretchImageView coverImage;
	private TextView translatedTitleText;
	private TextView titleText;
	private TextView levelText;
	private TextView descriptionText;

	/**
	 * Stays null until loadCourseAndClasses sets it; the level-view click listener reads it when
	 * the user taps.
	 */
	private String courseId;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ThemeHelper.applyTheme(currentActivity, R.style.AppTheme);
		setContentView(R.layout.classgroup_discover_course_class_list);

		// Must follow initViews, because the loader sets its adapter on the RecyclerView created
		// there.
		initViews();
		loadCourseAndClasses();
	}

	private void initViews() {
		// 标题栏
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		getSupportActionBar().setTitle(R.string.classgroup_list_title);

		mRecyclerView = (RecyclerView) findViewById(R.id.course_class_recycler);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		// Inflating against the RecyclerView with attachToRoot false gives the header the
		// recycler's layout params without attaching it; the adapter adds it later.
		mHeaderView = LayoutInflater.from(currentActivity)
				.inflate(R.layout.classgroup_discover_course_class_list_header, mRecyclerView, false);
		coverImage = (StretchImageView) mHeaderView.findViewById(R.id.course_cover_image);
		translatedTitleText = (TextView) mHeaderView.findViewById(R.id.translated_title_text);
		titleText = (TextView) mHeaderView.findViewById(R.id.title_text);
		levelText = (TextView) mHeaderView.findViewById(R.id.level_text);
		descriptionText = (TextView) mHeaderView.findViewById(R.id.course_descriptrion_text);

		mHeaderView.findViewById(R.id.level_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				trackEvent("click_unit_info", new EventParam("course_id", courseId));
				CourseRouter.getCourseModule().openCourse(currentActivity, courseId);
			}
		});
	}

	private void loadCourseAndClasses() {
		// The "courseId" key must match the one that launch writes.
		courseId = getIntent().getStringExtra("courseId");

		setPageInfo(EventConstants.CATEGORY_CLASSGROUP, "class_list", new EventParam("course_id", courseId));

		klassAdapter = new ClassGroupAdapter(currentActivity);
		mRecyclerView.setAdapter(klassAdapter);

		final ProgressHudDialog dialog = ProgressHudDialog.create(currentActivity);
		dialog.show();
		// The user can dismiss the dialog with back; otherwise it is dismissed on both success and
		// error.
		dialog.setCancelable(true);

		ClassgroupApiService service = AppSession.getInstance().getApiClient().createService(ClassgroupApiService.class, true);
		Observable<KlassForCourse> courseObservable = service.getClassgroupList4Course(courseId);
		Subscription subscription = courseObservable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SimpleSubscriber() {
					public void onNext(Object obj) {
						KlassForCourse course = (KlassForCourse) obj;
						showCourse(course);
					}

					@Override
					public void onError(Throwable e) {
						dialog.dismiss();
						currentActivity.showToastText(ErrorMessages.getErrorMessage(e));
					}

					public void showCourse(KlassForCourse course) {
						dialog.dismiss();
						translatedTitleText.setText(course.getTranslatedTitle());
						titleText.setText(course.getTitle());
						// A difficulty of 3, for example, is shown as "LV3".
						levelText.setText(String.format("LV%s", course.getLevelOfDifficulty()));
						descriptionText.setText(course.getDescription());
						ImageLoader.load(coverImage, course.getCoverUrl(), R.drawable.btn_class_loading_small);

						// The header is added only when data arrives, so until then the list is
						// empty.
						klassAdapter.addHeaderView(mHeaderView);
						final List<UserKlass> klasses = course.getKlasses();
						klassAdapter.setData(klasses);
						klassAdapter.notifyDataSetChanged();
						klassAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {

							@Override
							public void onItemClick(int position) {
								// Position 0 is the header, so a tap at position 1 maps to
								// klasses.get(0).
								UserKlass klass = klasses.get(position - 1);    //列表中有了headerView
								if (klass != null) {
									ClassgroupDetailActivity.launch(currentActivity, klass.getId());
									// The detail screen opens whether or not a main teacher
									// exists; only the event needs one.
									Teacher teacher = TeacherUtils.getMainTeacher(klass.getTeachers());
									if (teacher != null) {
										trackEvent("click_classlist_class",
												new EventParam("class_id", klass.getId()),
												new EventParam("class_price", PriceFormatter.format(klass.getPriceInCents())),
												new EventParam("teacher_id", teacher.getId()),
												new EventParam("class_time", klass.getSessionTimeRange()),
												new EventParam("class_signed_up", String.valueOf(klass.isMember()))
										);
									}
								}
							}
						});
					}

				});
		// Registered with the base activity through addSubscription, as in the other screens.
		addSubscription(subscription);
	}

	/**
	 * Starts this screen for one course; the id travels under the same "courseId" key.
	 */
	public static void launch(BaseFragmentActivity activity, String courseId) {
		Bundle bundle = new Bundle();
		bundle.putString("courseId", courseId);
		activity.openActivityWithBundle(ClassgroupListInCourseActivity.class, bundle);
	}
}
