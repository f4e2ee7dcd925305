/*
 * Shows a read-only timetable of a class group's sessions, which another activity hands over
 * through the launching intent. The static start method packs the session list and the class id
 * into a bundle under the keys that loadSessions reads back, so both places must stay in step.
 * onCreate sets the layout, finds the views and then binds the list. An empty list shows a no-data
 * message, while a null list leaves the screen blank.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.net.model.classgroup.Session;

import java.io.Serializable;
import java.util.List;

import app.core.EventConstants;
import app.core.EventParam;
import com.liulishuo.tydus.R;
import app.core.SessionListAdapter;
import app.core.ThemeHelper;

public class ClassgroupTimetableActivity extends BaseFragmentActivity {
    private RecyclerView mRecyclerView;
    private SessionListAdapter adapter;
    private TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeHelper.applyTheme(currentActivity, R.style.AppTheme);
        setContentView(R.layout.classgroup_timetable);
        // initViews must run after setContentView, since it looks up views in that layout, and
        // before loadSessions, which attaches the adapter to mRecyclerView.
        initViews();
        loadSessions();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.classgroup_timetable_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        noDataText = (TextView) findViewById(R.id.no_data_text);
    }

    private void loadSessions() {
        adapter = new SessionListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // The cast is unchecked: the extra is whatever start stored, and a missing extra gives
        // null, which showSessions treats as nothing to show.
        @SuppressWarnings("unchecked") List<Session> sessionList = (List<Session>) getIntent().getSerializableExtra("list_sessions");
        String classgroupId = getIntent().getStringExtra("classid");
        setPageInfo(EventConstants.CLASSGROUP, "class_info_schedule", new EventParam("class_id", classgroupId));
        showSessions(sessionList);
    }

    private void showSessions(List<Session> sessionList) {
        if (sessionList != null) {
            // An empty list leaves the new adapter without items and reveals the no-data text
            // instead; this is the only place that text is made visible.
            if (sessionList.size() == 0) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                adapter.setItems(sessionList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public static void start(BaseFragmentActivity activity, List<Session> sessionList, String classgroupId) {
        Bundle bundle = new Bundle();
        // The cast needs the list's runtime class to be Serializable, such as ArrayList; otherwise
        // it throws ClassCastException.
        bundle.putSerializable("list_sessions", (Serializable) sessionList);
        bundle.putString("classid", classgroupId);
        activity.openActivityWithBundle(ClassgroupTimetableActivity.class, bundle);
    }
}
