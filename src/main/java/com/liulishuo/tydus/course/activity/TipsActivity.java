/*
 * Shows a list of tip strings for an activity in a lite-themed screen. startTips puts the tips and
 * the Act into the launch bundle. onCreate reads them back, sets up a toolbar whose close icon
 * acts as back, and puts a TipsFragment built from both into content_layout.
 */
package com.liulishuo.tydus.course.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.model.course.Act;

import java.util.ArrayList;

import o.R;
import o.ThemeHelper;
import o.TipsFragment;

public class TipsActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the layout inflates with it.
        ThemeHelper.apply(activity, R.style.AppTheme_Lite);
        setContentView(R.layout.course_tips);
        ArrayList<String> tips = (ArrayList<String>) getIntent().getSerializableExtra("extrakey_tips");
        Act act = (Act) getIntent().getSerializableExtra("extrakey_act");
        // Must follow setContentView, because it looks up the toolbar in the inflated layout.
        initView();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_layout, TipsFragment.newInstance(tips, act));
        // This commits even if the activity's state has already been saved, instead of throwing.
        ft.commitAllowingStateLoss();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_close_grey_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(getString(R.string.course_tips_tooblbar_title));
    }

    /**
     * The keys must match those read in onCreate.
     */
    public static void startTips(BaseFragmentActivity from, ArrayList<String> tips, Act act) {
        Bundle b = new Bundle();
        b.putSerializable("extrakey_tips", tips);
        b.putSerializable("extrakey_act", act);
        from.launch(TipsActivity.class, b);
    }
}
