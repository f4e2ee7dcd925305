/*
 * Shows a list of tips for an activity item in a full-screen screen with a close toolbar. start
 * puts the tips and the act into extras, and onCreate reads them back and hands them to a fragment
 * placed into the content layout.
 */
package com.liulishuo.tydus.function.course.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.net.model.course.Act;

import java.util.ArrayList;

import app.core.ResourceIds3;
import app.core.TipsFragments;
import app.core.ThemeHelper;

public class TipsActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated layout uses it.
        ThemeHelper.setTheme(this.currentActivity, ResourceIds3.StyleRes.AppTheme_Lite);

        this.setContentView(ResourceIds3.LayoutRes.course_tips);

        ArrayList<String> tips = (ArrayList<String>) this.getIntent().getSerializableExtra("extrakey_tips");
        Act act = (Act) this.getIntent().getSerializableExtra("extrakey_act");

        // Sets up the toolbar before adding the fragment.
        this.initViews();

        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction fmt = fm.beginTransaction();
        fmt.replace(ResourceIds3.IdRes.content_layout, TipsFragments.newInstance(tips, act));
        // Allows the commit even if the activity's state has already been saved, so the fragment
        // is still added in that case.
        fmt.commitAllowingStateLoss();
    }


    private void initViews() {
        Toolbar toolbar = (Toolbar) this.findViewById(ResourceIds3.IdRes.toolbar);
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(ResourceIds3.DrawableRes.icon_close_grey_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon acts like the back button.
                TipsActivity.this.onBackPressed();
            }
        });

        this.getSupportActionBar().setTitle(getString(ResourceIds3.StringRes.course_tips_tooblbar_title));
    }

    /**
     * The extra keys must match those read in onCreate.
     */
    public static void start(BaseFragmentActivity parent, ArrayList<String> tips, Act act) {
        Bundle b = new Bundle();
        b.putSerializable("extrakey_tips", tips);
        b.putSerializable("extrakey_act", act);
        parent.openActivityWithBundle(TipsActivity.class, b);
    }

}
