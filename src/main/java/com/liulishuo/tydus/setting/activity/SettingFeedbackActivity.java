/*
 * Feedback form where the user enters text and an optional contact. The toolbar menu action builds
 * a FeedbackModel with app, device and channel details and posts it through APIService.feedback. A
 * loading dialog covers the request. Success shows a toast and closes the screen; failure shows a
 * toast and keeps the form as typed.
 */
package com.liulishuo.tydus.setting.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.setting.api.APIService;
import com.liulishuo.tydus.setting.model.FeedbackModel;
import com.liulishuo.umeng.umeng.ChannelHelper;

import o.AppComponent;
import o.AppConfig;
import o.AppInfo;
import o.LoadingDialog;
import o.R;
import o.SimpleSubscriber;
import o.ThemeHelper;
import o.UmsContext;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 意见反馈页面
 */
public class SettingFeedbackActivity extends BaseFragmentActivity {
    private EditText contentEditText;
    private EditText phoneEditText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUmsContext(UmsContext.PAGE, "feedback");
        ThemeHelper.applyTheme(activity, R.style.AppTheme);
        setContentView(R.layout.setting_feedback);
        initView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Its items are handled by the toolbar listener set in initView, which does not check
        // which item was tapped.
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    /**
     * Package version code as text, so 42 becomes "42". Returns an empty string if the package
     * lookup fails.
     */
    private String getBuildNumber() {
        try {
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void initView() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.setting_feedback_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        contentEditText = (EditText) findViewById(R.id.content_text);
        phoneEditText = (EditText) findViewById(R.id.phone_num_text);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                doUmsAction("click_feedback_submit");
                // Only zero-length text is rejected, so whitespace alone passes. On rejection,
                // false is returned and nothing is sent.
                if (TextUtils.isEmpty(contentEditText.getText().toString())) {
                    activity.showToast(getString(R.string.setting_feedback_no_toast));
                    return false;
                }

                FeedbackModel model = new FeedbackModel();
                model.setType(0);
                model.setContent(contentEditText.getText().toString());
                model.setAppVersionName(AppInfo.getVersionName(activity));
                model.setAppBuildNumber(getBuildNumber());
                model.setDevice(AppInfo.getModel());
                model.setOsVersion(AppInfo.getOsVersion());
                // May be empty; the contact is sent exactly as typed.
                model.setContact(phoneEditText.getText().toString());
                model.setChannel(ChannelHelper.getChannel(activity).name());
                model.setAppName(AppConfig.getInstance().getAppId());

                final LoadingDialog loading = LoadingDialog.create(activity);
                // Shown before subscribing so it covers the whole request, and each callback below
                // dismisses it.
                loading.show();
                Subscription subscription = AppComponent.getInstance().getRetrofit()
                        .create(APIService.class)
                        .feedback(model)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Object>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The text fields are left untouched, so the user can submit
                                // again.
                                activity.showToast(getString(R.string.setting_feedback_failed));
                                loading.dismiss();
                            }

                            @Override
                            public void onNext(Object o) {
                                super.onNext(o);
                                loading.dismiss();
                                activity.showToast(getString(R.string.setting_feedback_success));
                                // The screen closes only on a successful reply.
                                SettingFeedbackActivity.this.finish();
                            }
                        });

                addSubscription(subscription);
                // True marks the click as handled. It is returned as soon as the request starts,
                // before any reply.
                return true;
            }
        });

    }


}
