/*
 * Shows a list of classes that the caller hands in, with no network load. launch puts the
 * serialized list and a title into the bundle. onCreate reads the title before initViews so the
 * toolbar can show it, and then loadClasses reads the list, binds it to the adapter and opens a
 * class's detail when it is tapped.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.net.model.classgroup.Teacher;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;

import java.io.Serializable;
import java.util.List;

import app.core.BaseListAdapter;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.KlassListAdapter;
import com.liulishuo.tydus.R;
import app.core.TeacherUtils;
import app.core.ThemeHelper;

public class ClassgroupListInDiscoverActivity extends BaseFragmentActivity {

	private RecyclerView mRecyclerView;
	private KlassListAdapter klassAdapter;
	/**
	 * Defaults to empty, but getStringExtra replaces it with null when the extra is absent.
	 */
	private String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initViews, which puts it in the toolbar.
		title = getIntent().getStringExtra("title");
		setPageInfo(EventConstants.CATEGORY_CLASSGROUP, "popular_all");
		ThemeHelper.applyTheme(currentActivity, R.style.AppTheme);
		setContentView(R.layout.classgroup_discover_trending_class_list);

		initViews();
		loadClasses();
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
		getSupportActionBar().setTitle(title);

		mRecyclerView = (RecyclerView) findViewById(R.id.hot_classgroup_recycler);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	private void loadClasses() {
		klassAdapter = new KlassListAdapter(currentActivity);

		// The cast relies on launch having stored a List<UserKlass> under "klasses".
		final List<UserKlass> klasses = (List<UserKlass>) getIntent().getSerializableExtra("klasses");
		klassAdapter.setData(klasses);
		klassAdapter.notifyDataSetChanged();
		mRecyclerView.setAdapter(klassAdapter);
		klassAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int i) {
				// This list has no header, so the adapter position indexes the list directly,
				// unlike the course list.
				UserKlass klass = klasses.get(i);
				if (klass != null) {
					ClassgroupDetailActivity.launch(currentActivity, klass.getId());

					Teacher teacher = TeacherUtils.getMainTeacher(klass.getTeachers());
					// The click event is tracked only when a main teacher is found.
					if (teacher != null) {
						// class_time joins the start and end dates with a hyphen.
						trackEvent("click_popular_class",
								new EventParam("class_id", klass.getId()),
								new EventParam("class_time", (klass.getStartDate() + "-" + klass.getEndDate())),
								new EventParam("teacher_id", teacher.getId())
						);
					}
				}
			}
		});
	}


	public static void launch(BaseFragmentActivity activity, List<UserKlass> klasses, String title) {
		Bundle b = new Bundle();
		// The cast requires that the list passed in is Serializable at runtime, such as an
		// ArrayList.
		b.putSerializable("klasses", (Serializable) klasses);
		b.putString("title", title);
		activity.openActivityWithBundle(ClassgroupListInDiscoverActivity.class, b);
	}
}
