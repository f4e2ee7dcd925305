/*
 * Lets the user choose between two hint colour schemes, numbered 1 and 2. initView shows the
 * stored preference through setColor. Each option's click calls setColor again, which updates the
 * check marks, preview image, description text and selectedColor. Leaving the screen compares
 * selectedColor with the stored preference; a change is saved on the current user and sent to the
 * server without waiting for the reply.
 */
package com.liulishuo.tydus.setting.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.model.common.User;
import com.liulishuo.tydus.setting.api.APIService;

import o.AppComponent;
import o.R;
import o.SimpleSubscriber;
import o.ThemeHelper;
import o.UmsContext;

import rx.Subscription;

public class SettingColorActivity extends BaseFragmentActivity {

    /**
     * Overwritten in initView with the stored preference, so it only differs from that preference
     * after the user taps an option.
     */
    private int selectedColor = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUmsContext(UmsContext.PAGE, "change_text_color");
        ThemeHelper.applyTheme(activity, R.style.AppTheme);
        setContentView(R.layout.setting_color);
        initView();
    }

    @Override
    public void onBackPressed() {
        User user = AppComponent.getInstance().getCurrentUser();
        if (user.getConfig().getColorPreference() != selectedColor) {
            user.getConfig().setColorPreference(selectedColor);
            AppComponent.getInstance().saveUser(user);
        } else {
            super.onBackPressed();
            return;
        }

        // The reply is not inspected, so the local value stands whatever the server returns.
        Subscription subscription = AppComponent.getInstance().getRetrofit()
                .create(APIService.class)
                .putUserConfigs_ColorPreference(selectedColor)
                .subscribe(new SimpleSubscriber<Object>());
        getCompositeSubscription().add(subscription);

        super.onBackPressed();
    }

    private void initView() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.setting_color_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up navigation goes through onBackPressed, so it saves the choice the same way as
                // the back key.
                onBackPressed();
            }
        });

        setColor(AppComponent.getInstance().getCurrentUser().getConfig().getColorPreference());
        findViewById(R.id.config_color_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setColor(1);
            }
        });

        findViewById(R.id.config_color_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setColor(2);
            }
        });
    }

    /**
     * Only 2 selects the second option; any other value shows option 1 as marked. selectedColor
     * still keeps the raw value, so a stored 0 stays 0.
     */
    private void setColor(int color) {

        if (color == 2) {
            findViewById(R.id.config_color_1_mark).setVisibility(View.GONE);
            findViewById(R.id.config_color_2_mark).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.config_color_1_mark).setVisibility(View.VISIBLE);
            findViewById(R.id.config_color_2_mark).setVisibility(View.GONE);
        }

        ((ImageView) findViewById(R.id.setting_color_image)).setImageDrawable(getColorDrawable(color));

        Spanned desc_1 = Html.fromHtml(getString(R.string.config_color_desc_1));
        Spanned desc_2 = Html.fromHtml(getString(R.string.config_color_desc_2));
        ((TextView) findViewById(R.id.config_color_desc)).setText(color == 2 ? desc_2 : desc_1);

        selectedColor = color;
    }

    /**
     * Same rule as setColor: 2 picks the yb image, and everything else the rg image.
     */
    private Drawable getColorDrawable(int color) {
        if (color == 2) {
            return activity.getResources().getDrawable(R.drawable.image_hintcolor_yb);
        } else {
            return activity.getResources().getDrawable(R.drawable.image_hintcolor_rg);
        }
    }
}
