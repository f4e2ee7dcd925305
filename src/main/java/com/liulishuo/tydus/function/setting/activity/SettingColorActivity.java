/*
 * Lets the user pick one of two colour schemes and saves the choice on leaving. initViews marks
 * the stored preference, and each option tap goes through setColor, which updates the marks,
 * preview image and description and records the choice in selectedColor. onBackPressed is reached
 * by both the system back key and the toolbar arrow. It compares that choice with the session
 * user's config, and only when they differ does it write the new value to the session and send it
 * to the server before finishing.
 */
package com.liulishuo.tydus.function.setting.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.function.setting.api.APIService;
import com.liulishuo.tydus.net.model.common.User;

import app.core.AppSession;
import app.core.EventConstants;
import app.core.R;
import app.core.SimpleSubscriber;
import app.core.ThemeHelper;

import rx.Subscription;

public class SettingColorActivity extends BaseFragmentActivity
{

    /**
     * Holds the last value passed to setColor, not a normalized option. A stored preference of 0
     * shows option 1 but keeps 0 here, so leaving without a tap saves nothing.
     */
    private int selectedColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setPageInfo(EventConstants.PAGE_CATEGORY, "change_text_color");
        ThemeHelper.applyTheme(currentActivity, R.StyleRes.AppTheme);
        setContentView(R.LayoutRes.setting_color);

        initViews();
    }

    @Override
    public void onBackPressed()
    {
        // save colour preference
        User user = AppSession.getInstance().getCurrentUser();
        // Example: the stored value is 1 and the user taps option 2, so selectedColor is 2. The
        // config is set to 2, the user is stored back into the session, and 2 is sent through the
        // API service.
        if (user.getConfig().getColorPreference() != selectedColor)
        {
            user.getConfig().setColorPreference(selectedColor);
            AppSession.getInstance().setUser(user);
            // The bare subscriber only starts the request and ignores its result; the subscription
            // is added to the base activity's collection.
            Subscription subscription = AppSession.getInstance().getApiClient().createService(APIService.class)
                    .putUserConfigs_ColorPreference(selectedColor)
                    .subscribe(new SimpleSubscriber<Object>());
            getSubscriptions().add(subscription);
        }

        super.onBackPressed();
    }

    private void initViews()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.StringRes.setting_color_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        setColor(AppSession.getInstance().getCurrentUser().getConfig().getColorPreference());

        findViewById(R.IdRes.config_color_1).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setColor(1);
            }
        });

        findViewById(R.IdRes.config_color_2).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setColor(2);
            }
        });
    }

    private void setColor(int tag)
    {
        // Any tag other than 2 is shown as option 1, so the marks, image and description always
        // match. Both HTML strings are parsed on each call and one is picked.
        if (tag == 2)
        {
            findViewById(R.IdRes.config_color_1_mark).setVisibility(View.GONE);
            findViewById(R.IdRes.config_color_2_mark).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.IdRes.config_color_1_mark).setVisibility(View.VISIBLE);
            findViewById(R.IdRes.config_color_2_mark).setVisibility(View.GONE);
        }

        ImageView imageView = (ImageView) findViewById(R.IdRes.setting_color_image);
        imageView.setImageDrawable(getHintDrawable(tag));

        Spanned html1 = Html.fromHtml(getString(R.StringRes.config_color_desc_1));
        Spanned html2 = Html.fromHtml(getString(R.StringRes.config_color_desc_2));
        TextView desc = (TextView) findViewById(R.IdRes.config_color_desc);
        desc.setText(tag == 2 ? html2 : html1);

        selectedColor = tag;
    }

    private Drawable getHintDrawable(int tag)
    {
        if (tag == 2)
        {
            return currentActivity.getResources().getDrawable(R.DrawableRes.image_hintcolor_yb);
        }
        else
        {
            return currentActivity.getResources().getDrawable(R.DrawableRes.image_hintcolor_rg);
        }
    }
}
