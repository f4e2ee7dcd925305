/*
 * Collects a feedback message and an optional contact, and posts them when a toolbar menu item is
 * tapped. Empty content only shows a toast. Otherwise a FeedbackModel is filled with app, device,
 * channel and app-id details and sent while a progress dialog is shown. Success closes the screen,
 * while an error keeps the typed text and shows a failure toast.
 */
package com.liulishuo.tydus.function.setting.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.function.setting.api.APIService;
import com.liulishuo.tydus.function.setting.model.FeedbackModel;

import app.core.AppConfig;
import app.core.AppInfo;
import app.core.AppSession;
import com.liulishuo.umeng.umeng.ChannelHelper;
import app.core.ProgressHudDialog;
import app.core.R;
import app.core.SimpleSubscriber;
import app.core.ThemeHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SettingFeedbackActivity extends BaseFragmentActivity
{
    private EditText contentText;
    private EditText contactText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(currentActivity, R.StyleRes.AppTheme);
        setContentView(R.LayoutRes.setting_feedback);

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The inflated menu supplies the toolbar item, and the listener set in initViews handles
        // its clicks.
        getMenuInflater().inflate(R.MenuRes.menu_feedback, menu);
        return true;
    }

    private void initViews()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.StringRes.setting_feedback_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        contentText = (EditText) findViewById(R.IdRes.content_text);
        contactText = (EditText) findViewById(R.IdRes.phone_num_text);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
                // The item id is not checked, so a tap on any item in this menu runs the submit
                // path.
                trackEvent("click_feedback");
                // Only zero-length text is rejected, so whitespace-only content passes and is
                // sent. Returning false reports the click as not handled.
                if (TextUtils.isEmpty(contentText.getText().toString()))
                {
                    currentActivity.showToastText(getString(R.StringRes.setting_feedback_no_toast));
                    return false;
                }

                FeedbackModel feedbackModel = new FeedbackModel();
                // The type is fixed at 0 for every submission from this screen. The build number
                // is the integer version code turned into a string, and the contact is sent as
                // typed, as an empty string if left blank.
                feedbackModel.setType(0);
                feedbackModel.setContent(contentText.getText().toString());
                feedbackModel.setAppVersionName(AppInfo.getVersionName(currentActivity));
                feedbackModel.setAppBuildNumber(String.valueOf(AppInfo.getVersionCode(currentActivity)));
                feedbackModel.setDevice(AppInfo.getModel());
                feedbackModel.setOsVersion(AppInfo.getOsVersion());
                feedbackModel.setContact(contactText.getText().toString());
                feedbackModel.setChannel(ChannelHelper.getChannel(currentActivity).name());
                feedbackModel.setAppName(AppConfig.getInstance().getAppId());

                final ProgressHudDialog progressDialog = ProgressHudDialog.create(currentActivity);
                progressDialog.show();

                // The response is observed on the main thread because both callbacks dismiss the
                // dialog and show toasts, and onNext also finishes the activity.
                Subscription subscription = AppSession.getInstance().getApiClient().createService(APIService.class)
                        .feedback(feedbackModel)
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        // The base subscriber's onError runs before the failure toast. The fields
                        // keep their text, so the user can tap again to retry.
                        super.onError(e);
                        currentActivity.showToastText(getString(R.StringRes.setting_feedback_failed));
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(Object obj)
                    {
                        super.onNext(obj);
                        progressDialog.dismiss();
                        currentActivity.showToastText(getString(R.StringRes.setting_feedback_success));
                        finish();
                    }
                });
                // The subscription is handed to the base activity's collection. Returning true
                // reports the menu click as handled.
                addSubscription(subscription);
                return true;
            }
        });
    }
}
