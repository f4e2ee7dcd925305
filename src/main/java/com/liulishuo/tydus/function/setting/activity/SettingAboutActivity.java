/*
 * Shows a static about screen: after the base setup it applies the theme and inflates the layout,
 * then initViews sets the toolbar title, makes its navigation arrow act as back, and fills the
 * version label from the installed app.
 */
package com.liulishuo.tydus.function.setting.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import app.core.AppInfo;
import app.core.R;
import app.core.ThemeHelper;

public class SettingAboutActivity extends BaseFragmentActivity
{
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(currentActivity, R.StyleRes.AppTheme);
        setContentView(R.LayoutRes.setting_about);

        initViews();
    }

    private void initViews()
    {
        mToolbar = (Toolbar) findViewById(R.IdRes.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.StringRes.setting_about_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The arrow reuses the back-press path, so it closes this screen the same way the system
        // back key does.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        TextView versionText = (TextView) findViewById(R.IdRes.version_text);
        // The version name gets a "V " prefix, so a version name of 2.1.0 shows as "V 2.1.0".
        versionText.setText(String.format("V %s", AppInfo.getVersionName(currentActivity)));
    }
}
