/*
 * Shows the member list of one class under a toolbar with back navigation. launch stores the class
 * id, and onCreate reads it, sets the analytics context with it, and passes it to a
 * ClassmateListFragment placed in content_layout.
 */
package com.liulishuo.tydus.classgroup.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import shared.ClassmateListFragment;
import shared.R;
import shared.ThemeHelper;
import shared.UmsContext;
import shared.UmsEvent;

public class ClassgroupMemberListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(activity, R.style.AppTheme);
        setContentView(R.layout.classgroup_member_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.classgroup_memeber_list_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String classId = getIntent().getStringExtra("classId");
        initUmsContext(UmsContext.CATEGORY, "class_classmates", new UmsEvent("class_id", classId));
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction fT = fM.beginTransaction();
        fT.replace(R.id.content_layout, ClassmateListFragment.newInstance(classId));
        // commitAllowingStateLoss does not throw if the state was already saved, but the
        // transaction may then be lost on restore. It also runs on every onCreate, including
        // recreation, so any restored fragment is replaced with a new one.
        fT.commitAllowingStateLoss();
    }

    public static void launch(BaseFragmentActivity activity, String classId) {
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        activity.launch(ClassgroupMemberListActivity.class, bundle);
    }
}
