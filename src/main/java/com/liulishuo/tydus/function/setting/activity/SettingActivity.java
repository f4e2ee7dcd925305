/*
 * Runs the settings screen: onCreate tags the page for event tracking, applies the theme, inflates
 * the layout and wires the rows once in initViews, while onResume re-reads the session user each
 * time the screen comes back to the front. Two rows toggle stored flags, cellular download and
 * auto stop, through switches that only their surrounding row can flip. Other rows open further
 * screens, start an update check or run a confirmed logout behind a progress dialog. The admin and
 * developer cards are found by class name at run time and appear only when that class loads and
 * its show method is found.
 */
package com.liulishuo.tydus.function.setting.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.net.model.common.User;

import java.lang.reflect.Method;

import app.core.AppSession;
import app.core.AutoStopSettings;
import app.core.CourseRouter;
import app.core.DownloadManager;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.ProgressHudDialog;
import app.core.R;
import app.core.Logger;
import app.core.SimpleSubscriber;
import app.core.ThemeHelper;
import app.core.UmengUpdateHelper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SettingActivity extends BaseFragmentActivity
{
    /**
     * Both labels are looked up in initViews during onCreate, which runs before onResume, so they
     * are set before refreshPhoneNumber first reads them.
     */
    private TextView phoneNumText;
    private TextView phoneNumTipText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setPageInfo(EventConstants.PAGE_CATEGORY, "setting");
        ThemeHelper.applyTheme(currentActivity, R.StyleRes.AppTheme);
        setContentView(R.LayoutRes.setting);

        initViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The previews are refreshed here rather than in onCreate so that changes made elsewhere
        // show up on return. For example, SettingColorActivity stores the new colour preference
        // into the session on back press, and this call then reads it.
        refreshColorPreview();
        refreshPhoneNumber();
    }

    /**
     * The number is shown only for a signed-in user whose mobile is confirmed. No user or an
     * unconfirmed mobile hides the number and switches the tip to the bind prompt.
     */
    private void refreshPhoneNumber()
    {
        User user = AppSession.getInstance().getCurrentUser();
        if (user != null && user.isMobileConfirmed())
        {
            phoneNumText.setVisibility(View.VISIBLE);
            phoneNumText.setText(user.getMobile());
            phoneNumTipText.setText("修改");
        }
        else
        {
            // INVISIBLE rather than GONE hides the number but keeps its space in the layout.
            phoneNumText.setVisibility(View.INVISIBLE);
            phoneNumTipText.setText("请绑定");
        }
    }

    private void initViews()
    {
        Toolbar toolbar = (Toolbar) findViewById(R.IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.StringRes.setting_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });

        initAdminBlock();
        initDevBlock();

        phoneNumText = (TextView) findViewById(R.IdRes.phone_num_text);
        phoneNumTipText = (TextView) findViewById(R.IdRes.phone_num_tip_text);
        findViewById(R.IdRes.bind_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                trackEvent("click_me_phone_binding");
                User user = AppSession.getInstance().getCurrentUser();
                // The class-group start path runs only for a user with a confirmed mobile, an
                // empty bind list and an empty email, and it passes that mobile. Every other case,
                // including no signed-in user, opens the class-group tab instead.
                if (needsPhoneBinding())
                {
                    CourseRouter.getClassRouter().startClassGroup(currentActivity, user.getMobile(), false);
                }
                else
                {
                    CourseRouter.getClassRouter().showClassGroupTab(currentActivity, false);
                }
            }
        });

        findViewById(R.IdRes.color_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                currentActivity.openActivity(SettingColorActivity.class);
            }
        });

        // The switch is made non-clickable so it does not handle taps itself. The row's listener
        // is then the one place that flips the state, stores it and logs it, which keeps the
        // switch and the stored value in step.
        final SwitchCompat wifiSwitch = (SwitchCompat) findViewById(R.IdRes.wifi_switch);
        wifiSwitch.setChecked(DownloadManager.getInstance().isDownloadOverCellular());
        wifiSwitch.setClickable(false);
        findViewById(R.IdRes.wifi_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The new state comes from the switch, not from DownloadManager. Example: a
                // checked switch yields false, so the switch is unchecked, false is saved and the
                // event is tracked with "off".
                boolean newState = !wifiSwitch.isChecked();
                wifiSwitch.setChecked(newState);
                DownloadManager.getInstance().setDownloadOverCellular(newState);
                trackEvent("allow_download_cellular", new EventParam("switch_download_cellular", newState ? "on" : "off"));
            }
        });

        // Same pattern as the cellular row: the switch mirrors AutoStopSettings, and only the
        // autostop row toggles it and logs "on" or "off".
        final SwitchCompat autoStopSwitch = (SwitchCompat) findViewById(R.IdRes.auto_stop_switch);
        autoStopSwitch.setChecked(AutoStopSettings.getInstance().isAutoStop());
        autoStopSwitch.setClickable(false);
        findViewById(R.IdRes.autostop_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                boolean newState = !autoStopSwitch.isChecked();
                autoStopSwitch.setChecked(newState);
                AutoStopSettings.getInstance().setAutoStop(newState);
                trackEvent("stop_recording_auto", new EventParam("switch_stop_auto", newState ? "on" : "off"));
            }
        });

        findViewById(R.IdRes.about_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openActivity(SettingAboutActivity.class);
            }
        });

        findViewById(R.IdRes.check_new_version_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                UmengUpdateHelper.setupUmengUpdate(currentActivity, true, false, true);
            }
        });

        findViewById(R.IdRes.logout_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                trackEvent("logout");
                // Logout takes two steps: this confirmation first, and the logout request only
                // after the positive button. The negative button, back or an outside tap just
                // close the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setTitle(getString(R.StringRes.setting_logout_title))
                        .setMessage(getString(R.StringRes.setting_logout_msg))
                        .setPositiveButton(getString(R.StringRes.setting_logout_sure), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                trackEvent("logout_confirm");
                                dialog.dismiss();

                                // The progress dialog cannot be cancelled, so it stays up until
                                // the logout observable emits or fails, or the null branch below
                                // dismisses it.
                                final ProgressHudDialog progressDialog = ProgressHudDialog.create(currentActivity);
                                progressDialog.setCancelable(false);
                                progressDialog.show();

                                // A null observable goes to the else branch, which only logs and
                                // closes the progress dialog, leaving the session user unchanged.
                                Observable<Object> ob = CourseRouter.getAccountModule().observeLogout();
                                if (ob != null)
                                {
                                    // Results are moved to the main thread because both callbacks
                                    // dismiss a dialog.
                                    ob.observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SimpleSubscriber<Object>()
                                            {
                                                @Override
                                                public void onError(Throwable e)
                                                {
                                                    progressDialog.dismiss();
                                                }

                                                @Override
                                                public void onNext(Object o) {
                                                    // Clearing the session user is the only local logout
                                                    // step here and happens on an emitted value. An
                                                    // error only dismisses the dialog, so the user stays
                                                    // signed in locally.
                                                    AppSession.getInstance().setUser(null);
                                                    progressDialog.dismiss();
                                                }
                                            });
                                }
                                else
                                {
                                    Logger.warn(this, "getLogoutObservable is null, login module is not added");
                                    progressDialog.dismiss();
                                }
                            }
                        })
                        .setNegativeButton(getString(R.StringRes.setting_logout_cancel), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }

    private void refreshColorPreview()
    {
        ImageView badImage = (ImageView) findViewById(R.IdRes.config_colour_bad_color);
        ImageView goodImage = (ImageView) findViewById(R.IdRes.config_colour_good_color);
        User user = AppSession.getInstance().getCurrentUser();
        // Preference 2 selects the grade2 bad/good swatches. Any other value, including 0 or no
        // signed-in user, falls back to the grade1 pair.
        if (user != null && user.getConfig().getColorPreference() == 2)
        {
            badImage.setImageDrawable(new ColorDrawable(getResources().getColor(R.ColorRes.grade2_bad)));
            goodImage.setImageDrawable(new ColorDrawable(getResources().getColor(R.ColorRes.grade2_good)));
        }
        else
        {
            badImage.setImageDrawable(new ColorDrawable(getResources().getColor(R.ColorRes.grade1_bad)));
            goodImage.setImageDrawable(new ColorDrawable(getResources().getColor(R.ColorRes.grade1_good)));
        }
    }

    /**
     * The admin class is loaded by name. If it is absent, lacks an accessible no-argument
     * constructor or has no show(BaseFragmentActivity) method, the exception is caught and the
     * card stays GONE.
     */
    private void initAdminBlock()
    {
        final View cardView = findViewById(R.IdRes.admin_cardview);
        cardView.setVisibility(View.GONE);
        View layout = findViewById(R.IdRes.admin_layout);
        try
        {
            Class<?> adminBlockClass = Class.forName("com.liulishuo.tydus.function.admin.AdminBlock");
            final Object adminBlockInstance = adminBlockClass.newInstance();
            // The method and instance are captured once by the click listener, so each tap calls
            // show on the same instance with this activity.
            final Method method = adminBlockClass.getDeclaredMethod("show", new Class[]{BaseFragmentActivity.class});
            if (adminBlockInstance != null && method != null)
            {
                cardView.setVisibility(View.VISIBLE);
                layout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        try
                        {
                            // A failure inside show is printed and swallowed, so the settings
                            // screen stays as it was.
                            method.invoke(adminBlockInstance, new Object[]{currentActivity});
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same reflection pattern as initAdminBlock, applied to the developer class and the dev card.
     * Each card shows or stays hidden independently of the other.
     */
    private void initDevBlock()
    {
        final View cardView = findViewById(R.IdRes.dev_cardview);
        cardView.setVisibility(View.GONE);
        View layout = findViewById(R.IdRes.dev_layout);
        try
        {
            Class<?> devBlockClass = Class.forName("com.liulishuo.tydus.dev.DevBlock");
            final Object devBlockInstance = devBlockClass.newInstance();
            final Method method = devBlockClass.getDeclaredMethod("show", new Class[]{BaseFragmentActivity.class});
            if (devBlockInstance != null && method != null)
            {
                cardView.setVisibility(View.VISIBLE);
                layout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        try
                        {
                            method.invoke(devBlockInstance, new Object[]{currentActivity});
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private boolean needsPhoneBinding()
    {
        User user = AppSession.getInstance().getCurrentUser();
        // Example: a user with a confirmed mobile, an empty bind list and a null or empty email
        // gives true; any bind entry or a non-empty email gives false. getBind() must be non-null
        // here because size() is called on it.
        return user != null && user.isMobileConfirmed() && user.getBind().size() == 0 && TextUtils.isEmpty(user.getEmail());
    }
}
