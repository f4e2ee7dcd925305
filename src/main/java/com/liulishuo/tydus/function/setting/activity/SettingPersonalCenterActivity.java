/*
 * Shows and edits the signed-in user's profile: nick, avatar, coin/star/coupon counts, and links
 * to the coupon list, downloads, feedback and settings. The local user starts from the session and
 * is replaced whenever the session's user observable emits. The typed nick is saved locally and
 * sent to the server on back navigation. A new avatar passes through AvatarPicker across several
 * onActivityResult calls, is shown at once, and is then uploaded to storage. The file's key
 * becomes an avatar URL that is written to the user profile. All Rx work is registered with
 * addSubscription.
 */
package com.liulishuo.tydus.function.setting.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.block.download.ui.activity.DownLoadedActivity;
import com.liulishuo.tydus.function.setting.api.APIService;
import com.liulishuo.tydus.function.setting.model.UserInfo;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.tydus.ui.widget.RoundImageView;

import app.core.AppConfig;
import app.core.AppInfo;
import app.core.AppSession;
import app.core.AvatarPicker;
import app.core.BitmapDecoder;
import app.core.CourseRouter;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.ImageLoader;
import app.core.ProgressHudDialog;
import app.core.R;
import app.core.SimpleSubscriber;
import app.core.ThemeHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingPersonalCenterActivity extends BaseFragmentActivity {

    /**
     * Read once when the activity is constructed, so initViews can use it in onCreate before any
     * session emission arrives; later emissions overwrite it, and later reads of nick or avatar
     * use the newest value.
     */
    private User user = AppSession.getInstance().getCurrentUser();
    protected RoundImageView avatarView;
    private TextView coinNumText, starNumText, couponNumText;
    private EditText nickText;
    private AvatarPicker avatarPicker;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageInfo(EventConstants.PAGE_NAME, "me");
        ThemeHelper.applyTheme(currentActivity, R.StyleRes.AppTheme);
        setContentView(R.LayoutRes.setting_personal_center);
        initViews();
        loadUserInfo();
        // Observed on the main thread so the field is replaced on the same thread that reads it in
        // click handlers and onBackPressed.
        addSubscription(AppSession.getInstance()
            .getUserObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<User>() {
                @Override public void call(User newUser) {
                    saveUser(newUser);
                }

                private void saveUser(User newUser) {
                    user = newUser;
                }
            }));
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.StringRes.setting_personal_center));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.IdRes.lls_id_text)).setText(
            getString(R.StringRes.setting_userinfo_lls, user.getLogin()));
        nickText = (EditText) findViewById(R.IdRes.nick_text);
        nickText.setText(user.getNick());
        // Puts the cursor after the last character of the current nick so typing appends to it.
        nickText.setSelection(user.getNick().length());
        avatarView = (RoundImageView) findViewById(R.IdRes.avatar_view);
        ImageLoader.load(avatarView, user.getAvatar(), R.DrawableRes.icon_user_80dp);
        findViewById(R.IdRes.avatar_group).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The have_avatar parameter is "false" when the avatar is null or empty and "true"
                // otherwise.
                trackEvent("change_avatar",
                    new EventParam("have_avatar",
                        TextUtils.isEmpty(user.getAvatar()) ? "false" : "true"));
                // Created on first tap and then kept, so the later onActivityResult steps work on
                // the same picker that started the flow.
                if (avatarPicker == null) {
                    avatarPicker = new AvatarPicker(currentActivity);
                }
                avatarPicker.show(getString(R.StringRes.setting_set_avatar));
            }
        });

        coinNumText = (TextView) findViewById(R.IdRes.coin_num_text);
        starNumText = (TextView) findViewById(R.IdRes.star_num_text);
        couponNumText = (TextView) findViewById(R.IdRes.coupon_num_text);
        findViewById(R.IdRes.coupon_layout).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                trackEvent("click_my_coupon");
                CourseRouter.getCouponRouter().openCouponList(currentActivity);
            }
        });

        findViewById(R.IdRes.downloaded_layout).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                currentActivity.openActivity(DownLoadedActivity.class);
            }
        });
        findViewById(R.IdRes.feedback_view).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                currentActivity.openActivity(SettingFeedbackActivity.class);
            }
        });
        findViewById(R.IdRes.setting_view).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                currentActivity.openActivity(SettingActivity.class);
            }
        });
    }

    @Override public void onBackPressed() {
        // The activity is finished before the nick is read and saved; the EditText still holds its
        // text at this point.
        super.onBackPressed();
        trackEvent("change_username");
        String nick = nickText.getText().toString().trim();
        // A blank or whitespace-only nick only shows a toast, so the old nick stays both locally
        // and on the server.
        if (TextUtils.isEmpty(nick)) {
            showToastText(getString(R.StringRes.setting_nick_empty));
            return;
        }
        user.setNick(nick);
        // The session is updated before the request, so the new nick appears locally even if the
        // server call fails, and SimpleSubscriber receives that result.
        AppSession.getInstance().setUser(user);
        addSubscription(AppSession.getInstance()
            .getApiClient()
            .create(APIService.class)
            .updateUserInfo_nick(user.getNick())
            .subscribe(new SimpleSubscriber()));
    }

    private void loadUserInfo() {
        addSubscription(AppSession.getInstance()
            .getApiClient()
            .create(APIService.class)
            .getUserInfo(String.format("%s,%s,%s", "stars", "coins", "coupons"))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleSubscriber<UserInfo>() {
                @Override public void onNext(UserInfo userInfo) {
                    showUserInfo(userInfo);
                }

                private void showUserInfo(UserInfo userInfo) {
                    coinNumText.setText(String.valueOf(userInfo.getCoins()));
                    starNumText.setText(String.valueOf(userInfo.getStars()));
                    // A coupon count of zero or less hides the badge with INVISIBLE, which keeps
                    // its layout space; for example, 3 shows "3".
                    if (userInfo.getCoupons() > 0) {
                        couponNumText.setVisibility(View.VISIBLE);
                        couponNumText.setText(String.valueOf(userInfo.getCoupons()));
                    } else {
                        couponNumText.setVisibility(View.INVISIBLE);
                    }
                }
            }));
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from any step of the avatar flow is ignored without a
        // message.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 11001:
                try {
                    // Without a picker this step cannot continue, so it shows the same error toast
                    // as a thrown exception.
                    if (avatarPicker != null) {
                        avatarPicker.takePhoto(480, 480);
                    } else {
                        currentActivity.showToastText(
                            getString(R.StringRes.setting_getphoto_error));
                    }
                } catch (Exception e) {
                    currentActivity.showToastText(getString(R.StringRes.setting_getphoto_error));
                }
                break;
            case 11002:
                try {
                    // Passes the returned image URI to the picker for cropping; any exception,
                    // including from a null picker or null intent, ends in the error toast.
                    avatarPicker.cropPhoto(data.getData(), 480, 480);
                } catch (Exception e) {
                    currentActivity.showToastText(getString(R.StringRes.setting_getphoto_error));
                }
                break;
            case 11003:
                try {
                    // Decodes the picker's output file at the view's current pixel width for both
                    // sides, so the bitmap is no larger than needed for display.
                    int size = avatarView.getWidth();
                    Bitmap avatarBmp =
                        BitmapDecoder.decodeScaledBitmap(avatarPicker.getOutputPath(), size, size);
                    avatarView.setImageBitmap(avatarBmp);
                    // The avatar shown on screen changes before the upload finishes; on failure,
                    // the dialog's cancel path reloads the stored avatar.
                    uploadAvatar(avatarPicker.getOutputPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    currentActivity.showToastText(getString(R.StringRes.setting_getphoto_error));
                }
                break;
        }
    }

    private void uploadAvatar(final String filePath) {
        // The name is the app name plus the current millisecond time, for example
        // "<appName>_<millis>.jpg", so each retry uploads under a new name.
        final String fileName = String.format("%s_%s.jpg", AppInfo.getAppName(currentActivity),
            System.currentTimeMillis());

        final ProgressHudDialog progressDialog = ProgressHudDialog.create(currentActivity);
        // The HUD cannot be dismissed by the user; only onNext or onError closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The chain uploads the file, maps the returned storage key to an avatar URL, then PUTs
        // that URL to /users. It subscribes on the io scheduler and delivers results on the main
        // thread.
        addSubscription(AppSession.getInstance()
            .getUserRequest()
            .getStorage()
            .uploadAsync(currentActivity, filePath, fileName, AppConfig.getInstance().getAppSecret(),
                false)
            .flatMap(new Func1<String, Observable<User>>() {
                @Override public Observable<User> call(String key) {
                    String avatar =
                        String.format("http://%s/%s", AppConfig.getInstance().getAppKey(), key);
                    return AppSession.getInstance()
                        .getApiClient()
                        .create(APIService.class)
                        .updateUserInfo_avatar(avatar);
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<User>() {
                @Override public void onCompleted() {
                }

                @Override public void onError(Throwable e) {
                    e.printStackTrace();
                    // The HUD is closed before the retry dialog opens, so a retry can open a fresh
                    // HUD.
                    progressDialog.dismiss();
                    AlertDialog.Builder builder =
                        new AlertDialog.Builder(currentActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                    builder.setTitle(R.StringRes.setting_userinfo_updateavatar_failed)
                        .setNegativeButton(R.StringRes.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Reverts the view from the local bitmap to the last saved avatar
                                // URL, with the mask drawable as placeholder.
                                ImageLoader.load(avatarView, user.getAvatar(), R.DrawableRes.avatar_mask);
                            }
                        }).setPositiveButton(R.StringRes.retry, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Retries the whole upload with the same local file, through a new
                                // subscription and a new HUD.
                                uploadAvatar(filePath);
                            }
                        });
                    AlertDialog alert = builder.create();
                    // Back and outside taps are blocked, so the user must pick cancel or retry.
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }

                @Override public void onNext(User updatedUser) {
                    progressDialog.dismiss();
                    // Only the avatar is copied from the server's user; the other local fields
                    // stay the same before the user is pushed to the session.
                    user.setAvatar(updatedUser.getAvatar());
                    AppSession.getInstance().setUser(user);
                }
            }));
    }
}
