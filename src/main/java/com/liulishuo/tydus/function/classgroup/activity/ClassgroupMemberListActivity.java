/*
 * Hosts the member-list fragment for one class under a toolbar with a back arrow. launch passes
 * the class id as an extra; onCreate reads it, records page info with that id and puts a
 * ClassMemberListFragment built for it into content_layout.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import app.core.ClassMemberListFragment;
import app.core.EventConstants;
import app.core.EventParam;
import com.liulishuo.tydus.R;
import app.core.ThemeHelper;

public class ClassgroupMemberListActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ThemeHelper.applyTheme(currentActivity, R.style.AppTheme);
		setContentView(R.layout.classgroup_member_list);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.classgroup_memeber_list_title);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// The "classId" key must match the one that launch writes.
		String classId = getIntent().getStringExtra("classId");
		setPageInfo(EventConstants.CATEGORY_CLASSGROUP, "class_classmates", new EventParam("class_id", classId));
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// replace swaps out any fragment already in content_layout, so running onCreate again does
		// not stack a second list.
		transaction.replace(R.id.content_layout, ClassMemberListFragment.newInstance(classId));
		// commitAllowingStateLoss commits without throwing even after state has been saved, at the
		// cost that the change may be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	public static void launch(BaseFragmentActivity activity, String classId) {
		Bundle b = new Bundle();
		b.putString("classId", classId);
		activity.openActivityWithBundle(ClassgroupMemberListActivity.class, b);
	}

}
