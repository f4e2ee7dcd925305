/*
 * Shows the signed-in user's personal center: login id, an editable nickname, the avatar, coin and
 * star counts, and links to the downloads, feedback and settings screens. onCreate fills the views
 * from the cached user, then fetches the counts from the server. Tapping the avatar opens the
 * picker, and its results come back through onActivityResult as camera (11001), gallery pick
 * (11002) or crop done (11003). The crop result is previewed and passed to uploadAvatar, which
 * uploads the file and then PUTs its URL as the new avatar. The nickname is saved on back press.
 * Both paths edit the shared user field and write it back through AppComponent.setUser.
 */
package com.liulishuo.tydus.setting.activity;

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
import com.liulishuo.tydus.download.activity.DownLoadedActivity;
import com.liulishuo.tydus.model.common.User;
import com.liulishuo.tydus.setting.api.APIService;
import com.liulishuo.tydus.setting.model.UserInfo;
import com.liulishuo.tydus.uicontrol.widget.RoundImageView;

import o.AppComponent;
import o.AppConfig;
import o.AppInfo;
import o.AvatarPicker;
import o.BitmapUtils;
import o.ImageLoader;
import o.LoadingDialog;
import o.R;
import o.SimpleSubscriber;
import o.ThemeHelper;
import o.UmsContext;
import o.UmsEvent;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 设置模块 - 个人中心
 */
public class SettingPersonalCenterActivity extends BaseFragmentActivity {

    /**
     * Created on the first avatar tap and then reused; onActivityResult needs this same instance
     * for cropping and for the output path, so a result that arrives while it is null ends up in
     * the error toast.
     */
    private AvatarPicker avatarHelper;
    /**
     * Taken from the app-wide user when the activity is built; nickname and avatar changes edit
     * this object and hand it back through setUser.
     */
    private User user = AppComponent.instance().getUser();
    private TextView coinNumText;//金币数
    private TextView starNumText;//星星数
    private EditText nickEdit;
    /**
     * Its width also sets the size at which the cropped image is decoded.
     */
    protected RoundImageView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUmsContext(UmsContext.ME, "me");
        // Applied before setContentView so the layout is inflated with this theme.
        ThemeHelper.applyTheme(mContext, R.style.AppTheme);
        setContentView(R.layout.setting_personal_center);
        initView();
        // Must follow initView, because the response callback writes into coinNumText and
        // starNumText, which initView assigns.
        loadUserInfo();
    }


    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.setting_personal_center));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView lls_text = (TextView) findViewById(R.id.lls_id_text);
        // The login is inserted into the formatted string resource.
        lls_text.setText(getString(R.string.setting_userinfo_lls, user.getLogin()));

        //昵称
        nickEdit = (EditText) findViewById(R.id.nick_text);
        nickEdit.setText(user.getNick());
        // Puts the caret after the last character; getNick must not return null here, because
        // length() is called on it.
        nickEdit.setSelection(user.getNick().length());

        //头像
        avatarView = (RoundImageView) findViewById(R.id.avatar_view);
        ImageLoader.instance().load(avatarView, user.getAvatar(), R.drawable.icon_user_80dp);
        findViewById(R.id.avatar_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event records "true" or "false" depending on whether the user already had a
                // non-empty avatar.
                doUmsAction("change_avatar", new UmsEvent("have_avatar",
                        TextUtils.isEmpty(user.getAvatar()) ? "false" : "true"));
                if (avatarHelper == null) {
                    avatarHelper = new AvatarPicker(mContext);
                }
                avatarHelper.show(getString(R.string.setting_set_avatar));
            }
        });

        //金币数、星星数
        coinNumText = (TextView) findViewById(R.id.coin_num_text);
        starNumText = (TextView) findViewById(R.id.star_num_text);

        //下载课程
        findViewById(R.id.downloaded_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.launch(DownLoadedActivity.class);
            }
        });
        //意见反馈
        findViewById(R.id.feedback_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.launch(SettingFeedbackActivity.class);
            }
        });
        //系统设置
        findViewById(R.id.setting_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.launch(SettingActivity.class);
            }
        });
    }

    /**
     * 返回时
     */
    @Override
    public void onBackPressed() {
        // super runs first, so the screen closes even when the nickname is rejected; the empty
        // check below only shows a toast and skips the save.
        super.onBackPressed();

        doUmsAction("change_username");
        //昵称
        String nick = nickEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            showToast(getString(R.string.setting_nick_empty));
            return;
        }
        user.setNick(nick);
        //更新数据
        AppComponent.instance().setUser(user);
        APIService apiService = AppComponent.instance().getRetrofit().create(APIService.class);
        addSubscription(
                apiService.updateUserInfo_nick(user.getNick())
                        .subscribe(new SimpleSubscriber<>())
        );
    }


    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        APIService apiService = AppComponent.instance().getRetrofit().create(APIService.class);
        // Requests only the stars and coins fields through the fields query.
        Subscription subscription = apiService.getUserInfo("stars,coins")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<UserInfo>() {
                    @Override
                    public void onNext(UserInfo data) {
                        showUserInfo(data);
                    }

                    public void showUserInfo(final UserInfo userInfo){
                        coinNumText.setText(String.valueOf(userInfo.getCoins()));
                        starNumText.setText(String.valueOf(userInfo.getStars()));
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, capture or crop returns here before any branch runs.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The camera photo is cropped to 480×480; if no picker exists yet, the user sees the
            // error toast instead.
            case 11001: { // 拍照返回
                try {
                    if (avatarHelper == null) {
                        mContext.showToast(getString(R.string.setting_getphoto_error));
                        return;
                    }
                    avatarHelper.cropCamera(480, 480);
                } catch (Exception e) {
                    mContext.showToast(getString(R.string.setting_getphoto_error));
                }
                break;
            }

            // The chosen image's URI comes from the result intent; any exception from this step
            // shows the same error toast.
            case 11002: // 选图返回
                try {
                    avatarHelper.cropUri(data.getData(), 480, 480);
                } catch (Exception e) {
                    mContext.showToast(getString(R.string.setting_getphoto_error));
                }
                break;
            case 11003: { // 裁剪完成
                try {
                    // The crop output is decoded at width×width, giving a square preview sized to
                    // the view.
                    final int width = avatarView.getWidth();
                    final Bitmap bitmap = BitmapUtils.decodeScaled(avatarHelper.getOutputPath(), width, width);
                    avatarView.setImageBitmap(bitmap);
                    // The new image is shown locally before the upload; if the upload fails and
                    // the user cancels, the previous avatar is reloaded.
                    uploadAvatar(avatarHelper.getOutputPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    mContext.showToast(getString(R.string.setting_getphoto_error));
                }
                break;
            }

            default:
                break;
        }
    }

    private void uploadAvatar(final String filePath) {
        // Named <deviceId>_<millis>.jpg, so each upload, including a retry, gets a distinct name.
        final String fileName = String.format("%s_%s.jpg", AppInfo.getDeviceId(mContext), System.currentTimeMillis());
        final LoadingDialog loadingDialog = LoadingDialog.create(mContext);
        // Not cancelable, so the user waits for the chain to finish; onNext or onError dismisses
        // it, and onCompleted does not.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        addSubscription(AppComponent.instance().getStorage().getUploader().
                upload(mContext, filePath, fileName, AppConfig.instance().getBucket(), false)
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return fetchAvatarUrl((String) o);
                    }

                    public Observable<User> fetchAvatarUrl(String fileName) {
                        // The public URL is built from the configured host and the uploaded file
                        // name.
                        String url = String.format("http://%s/%s", AppConfig.instance().getHost(), fileName);
                        APIService apiService = AppComponent.instance().getRetrofit().create(APIService.class);
                        return apiService.updateUserInfo_avatar(url);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        loadingDialog.dismiss();

                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 5);
                        builder.setTitle(R.string.setting_userinfo_updateavatar_failed)
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        dialog.dismiss();
                                        // On cancel, the cached avatar is restored over the local
                                        // preview.
                                        ImageLoader.instance().load(avatarView, user.getAvatar(), R.drawable.avatar_mask);
                                    }
                                })
                                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        dialog.dismiss();
                                        // Retry re-uploads the same local file under a fresh file
                                        // name and shows a new loading dialog.
                                        uploadAvatar(filePath);
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        // Neither back nor an outside tap closes the dialog, so the user must pick
                        // cancel or retry.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }

                    @Override
                    public void onNext(User user) {
                        onAvatarUpdated(user);
                    }

                    public void onAvatarUpdated(final User user) {
                        loadingDialog.dismiss();
                        // Only the avatar is copied from the server response into the held user,
                        // so a nickname edited earlier is kept, and the merged user is then cached
                        // app-wide.
                        SettingPersonalCenterActivity.this.user.setAvatar(user.getAvatar());
                        AppComponent.instance().setUser(SettingPersonalCenterActivity.this.user);
                    }
                }));
    }
}
