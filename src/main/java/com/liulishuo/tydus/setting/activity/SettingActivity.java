/*
 * Main settings screen. onCreate builds the page once, and onResume redraws the colour preview so
 * a choice saved in SettingColorActivity shows on return. The cellular-download and auto-stop rows
 * flip their switch, write the matching preference and log an event. Logout asks for confirmation
 * and calls the server; on success it clears the stored user and closes this and the other
 * activities. The admin and dev cards are shown only when their classes can be loaded and
 * instantiated by reflection.
 */
package com.liulishuo.tydus.setting.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import java.lang.reflect.Method;

import o.AppComponent;
import o.LoadingDialog;
import o.R;
import o.RecordingPrefs;
import o.ServerCall;
import o.SettingsPrefs;
import o.SimpleSubscriber;
import o.ThemeHelper;
import o.UmsContext;
import o.UmsEvent;

import rx.android.schedulers.AndroidSchedulers;

public class SettingActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUmsContext(UmsContext.PAGE, "setting");
        ThemeHelper.applyTheme(activity, R.style.AppTheme);
        setContentView(R.layout.setting);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, after the colour screen may have changed the user's
        // preference.
        refreshColorPreview();
    }

    private void initView() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.setting_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initAdminEntry();
        initDevEntry();

        // Opens the colour screen. Its result reaches this screen only through the refresh in
        // onResume.
        findViewById(R.id.color_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.launch(SettingColorActivity.class);
            }
        });

        // The switch itself ignores taps, so only the row handler below changes it, which keeps
        // the switch and SettingsPrefs in step.
        final SwitchCompat wifiSwitch = (SwitchCompat) findViewById(R.id.wifi_switch);
        wifiSwitch.setChecked(SettingsPrefs.getInstance().isDownloadOverCellular());
        wifiSwitch.setClickable(false);
        findViewById(R.id.wifi_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of what is shown. It is applied to the view, saved,
                // then logged as "on" or "off".
                boolean checked = !wifiSwitch.isChecked();
                wifiSwitch.setChecked(checked);
                SettingsPrefs.getInstance().setDownloadOverCellular(checked);
                doUmsAction("allow_download_cellular", new UmsEvent("switch_download_cellular", checked ? "on" : "off"));
            }
        });

        // Same row-driven pattern as the cellular switch, backed by RecordingPrefs.
        final SwitchCompat autoStopSwitch = (SwitchCompat) findViewById(R.id.auto_stop_switch);
        autoStopSwitch.setChecked(RecordingPrefs.getInstance().isAutoStop());
        autoStopSwitch.setClickable(false);
        findViewById(R.id.autostop_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !autoStopSwitch.isChecked();
                autoStopSwitch.setChecked(checked);
                RecordingPrefs.getInstance().setAutoStop(checked);
                doUmsAction("stop_recording_auto", new UmsEvent("switch_stop_auto", checked ? "on" : "off"));
            }
        });

        findViewById(R.id.about_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(SettingAboutActivity.class);
            }
        });

        findViewById(R.id.logout_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged on every tap, before the user confirms. "logout_confirm" follows only on
                // the positive button.
                doUmsAction("logout");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, 5);
                builder.setTitle(getString(R.string.setting_logout_title))
                        .setMessage(getString(R.string.setting_logout_msg))
                        .setPositiveButton(getString(R.string.setting_logout_sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doUmsAction("logout_confirm");
                                dialog.dismiss();

                                // Not cancelable, so the screen cannot be left while the logout
                                // request is in flight.
                                final LoadingDialog loading = LoadingDialog.create(activity);
                                loading.setCancelable(false);
                                loading.show();
                                // Results are delivered on the main thread because both callbacks
                                // touch dialogs and activities.
                                ServerCall.logout()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new SimpleSubscriber<Object>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                loading.dismiss();
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                // The stored user is cleared only after the server
                                                // call emits. Then this and all other activities are
                                                // finished.
                                                AppComponent.getInstance().saveUser(null);
                                                loading.dismiss();
                                                activity.finish();
                                                finishAllActivity(activity);
                                            }
                                        });

                            }
                        })
                        .setNegativeButton(getString(R.string.setting_logout_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                // Back or a touch outside dismisses the dialog like the cancel button, with no
                // event logged.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

            }
        });
    }

    private void refreshColorPreview() {
        ImageView badView = (ImageView) findViewById(R.id.config_colour_bad_color);
        ImageView goodView = (ImageView) findViewById(R.id.config_colour_good_color);
        // Preference 2 selects the grade2 colours; any other value, 0 included, falls back to
        // grade1.
        if (AppComponent.getInstance().getCurrentUser().getConfig().getColorPreference() == 2) {
            badView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.grade2_bad)));
            goodView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.grade2_good)));
        } else {
            badView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.grade1_bad)));
            goodView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.grade1_good)));
        }

    }

    /**
     * Hides the admin card, then tries to load AdminBlock, build it with its no-arg constructor
     * and find its show(BaseFragmentActivity) method. Any exception leaves the card hidden and
     * only prints the trace.
     */
    private void initAdminEntry() {
        final View cv = findViewById(R.id.admin_cardview);
        cv.setVisibility(View.GONE);

        View view = findViewById(R.id.admin_layout);
        try {
            Class<?> adminBlockClass = Class.forName("com.liulishuo.tydus.admin.AdminBlock");
            final Object block = adminBlockClass.newInstance();
            final Method showMethod = adminBlockClass.getDeclaredMethod("show", BaseFragmentActivity.class);

            if (block == null || showMethod == null) {
                return;
            }

            // Reached only after every reflective step has succeeded, so the click handler has
            // both an instance and a method.
            cv.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Called on each click with this activity. A failure inside show is
                        // printed and the click does nothing more.
                        showMethod.invoke(block, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reflective pattern as initAdminEntry, applied to DevBlock and the dev card.
     */
    private void initDevEntry() {
        final View cv = findViewById(R.id.dev_cardview);
        cv.setVisibility(View.GONE);

        View view = findViewById(R.id.dev_layout);
        try {
            Class<?> devBlockClass = Class.forName("com.liulishuo.tydus.dev.DevBlock");
            final Object block = devBlockClass.newInstance();
            final Method showMethod = devBlockClass.getDeclaredMethod("show", BaseFragmentActivity.class);

            if (block == null || showMethod == null) {
                return;
            }

            cv.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showMethod.invoke(block, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
