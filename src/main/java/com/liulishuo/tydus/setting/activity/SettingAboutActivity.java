/*
 * Shows the about screen. It applies the app theme, inflates the layout, wires the toolbar's up
 * arrow to the back action, and fills a text view with the app version name prefixed by "V ".
 */
package com.liulishuo.tydus.setting.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import o.AppInfo;
import o.R;
import o.ThemeHelper;

public class SettingAboutActivity extends BaseFragmentActivity {

    private Toolbar mToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the layout is inflated under it.
        ThemeHelper.applyTheme(activity, R.style.AppTheme);
        setContentView(R.layout.setting_about);
        initView();


    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must come before getSupportActionBar, which returns null until an action bar has been
        // set.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.setting_about_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView versionText = (TextView) findViewById(R.id.version_text);
        // A version name of "1.2.0" is shown as "V 1.2.0".
        versionText.setText(String.format("V %s", AppInfo.getVersionName(activity)));
    }

}
