/*
 * Shows a list of classes handed in by the caller, with no network request. launchTrending puts
 * the list and a title into the bundle. onCreate reads the title for the toolbar, and loadClasses
 * gives the list to a KlassAdapter whose clicks open the class detail screen and log an event.
 */
package com.liulishuo.tydus.classgroup.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.model.classgroup.Teacher;
import com.liulishuo.tydus.model.classgroup.UserKlass;

import java.io.Serializable;
import java.util.List;

import shared.AdapterCallbacks;
import shared.KlassAdapter;
import shared.R;
import shared.TeacherUtils;
import shared.ThemeHelper;
import shared.UmsContext;
import shared.UmsEvent;

public class ClassgroupListInDiscoverActivity extends BaseFragmentActivity {

    private RecyclerView mRecyclerView;
    private KlassAdapter adapter;
    /**
     * The empty default is replaced in onCreate by the intent extra, which is null if the caller
     * did not set it.
     */
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        initUmsContext(UmsContext.CATEGORY, "popular_all");
        ThemeHelper.applyTheme(activity, R.style.AppTheme);
        setContentView(R.layout.classgroup_discover_trending_class_list);
        initView();
        loadClasses();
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
        getSupportActionBar().setTitle(title);
        mRecyclerView = findViewById(R.id.hot_classgroup_recycler);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadClasses() {
        adapter = new KlassAdapter(activity);
        // Unchecked cast; the extra must be the list written by launchTrending.
        final List<UserKlass> klasses = (List<UserKlass>) getIntent().getSerializableExtra("klasses");
        adapter.setData(klasses);
        adapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterCallbacks.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // There is no header here, so the adapter position indexes the list directly,
                // unlike in the course class list.
                final UserKlass klass = klasses.get(position);
                if (klass != null) {
                    ClassgroupDetailActivity.launch(activity, klass.getId());
                    Teacher teacher = TeacherUtils.findMainTeacher(klass.getTeachers());
                    // The class time is sent as start and end joined by "-". The click is tracked
                    // only when a main teacher is found.
                    if (teacher != null) {
                        doUmsAction("click_popular_class", new UmsEvent("class_id", klass.getId()),
                                new UmsEvent("class_time", klass.getStartDate() + "-" + klass.getEndDate()),
                                new UmsEvent("teacher_id", teacher.getId()));
                    }
                }
            }
        });
    }

    public static void launchTrending(BaseFragmentActivity activity, List<UserKlass> klasses, String title) {
        Bundle bundle = new Bundle();
        // The cast succeeds only if the list's runtime type is Serializable, such as an ArrayList;
        // otherwise it throws ClassCastException.
        bundle.putSerializable("klasses", (Serializable) klasses);
        bundle.putString("title", title);
        activity.launch(ClassgroupListInDiscoverActivity.class, bundle);
    }
}
