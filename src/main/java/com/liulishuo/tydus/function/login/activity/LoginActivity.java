/*
 * Runs the login screen: an account and password form plus QQ, Weibo and WeChat sign-in entries.
 * On the password path, the submit listener validates the input, picks Mobile or Email with
 * AccountValidator, and runs signIn on an IO thread with results delivered on the main thread. On
 * the social path, each helper's callback turns its info map into a User, and signInSocial posts
 * it to the server as a JSON body. Both paths show a non-cancelable progress dialog, dismiss it on
 * error or success, and end in finishLogin from LoginBaseActivity. onActivityResult forwards
 * results to the Weibo SSO handler so the Weibo authorisation can finish.
 */
package com.liulishuo.tydus.function.login.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.liulishuo.frame.api.MyRetrofitError;
import com.liulishuo.tydus.function.login.api.APIService;
import com.liulishuo.tydus.function.login.model.LoginType;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.tydus.ui.widget.ClearEditText;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import app.core.AccountValidator;
import app.core.AppConfig;
import app.core.AppResources2.LayoutRes;
import app.core.AppResources2.StringRes;
import app.core.AppResources2.StyleRes;
import app.core.AppResources2.ViewRes;
import app.core.AppSession;
import app.core.AccountManager;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.ProgressHudDialog;
import app.core.QqLoginHelper;
import app.core.SimpleSubscriber;
import app.core.SocialLoginCallback;
import app.core.SocialLoginTracker;
import app.core.ThemeHelper;
import app.core.WeChatLoginHelper;
import app.core.WeiboAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends LoginBaseActivity{
    private ClearEditText accountEdit;
    private ClearEditText passwordEdit;
    private Button submitButton;
    /**
     * Shared by both input fields. Only onTextChanged does work: it re-runs updateSubmitState on
     * every edit, so the button state always follows the current contents of both fields.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout is built with it.
        ThemeHelper.applyTheme(currentActivity, StyleRes.BaseTheme);
        setContentView(LayoutRes.login);
        initViews();
        setPageInfo(EventConstants.PAGE_LOGIN, "sign_in", new EventParam[0]);
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(ViewRes.toolbar);
        setSupportActionBar(toolbar);
        // Calling getSupportActionBar is only valid after setSupportActionBar has installed the
        // toolbar on the line above.
        getSupportActionBar().setTitle(getString(StringRes.blocklogin_login_submit));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        accountEdit = (ClearEditText) findViewById(ViewRes.account_edit);
        // The saved account is written before the watcher is attached below, so this prefill does
        // not call updateSubmitState. The button stays disabled until the user types in either
        // field.
        String email = AccountManager.getSavedAccount();
        if (!TextUtils.isEmpty(email)) {
            accountEdit.setText(email);
        }
        passwordEdit = (ClearEditText) findViewById(ViewRes.passwd_edit);
        accountEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        submitButton = (Button) findViewById(ViewRes.submit_btn);
        // Starts disabled. From here on, only updateSubmitState changes it, driven by the watcher.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(submitListener);

        //qq,微博，微信登陆
        findViewById(ViewRes.qq_group).setOnClickListener(qqLoginListener);
        findViewById(ViewRes.weibo_group).setOnClickListener(weiboLoginListener);
        findViewById(ViewRes.wx_group).setOnClickListener(wechatLoginListener);

        TextView forgetPwdView = (TextView) findViewById(ViewRes.forget_pwd_text);
        // Paint flags underline the whole text so it reads as a link.
        forgetPwdView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetPwdView.setOnClickListener(forgetPwdListener);

        TextView registerView = (TextView) findViewById(ViewRes.register_text);
        registerView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentActivity.openActivity(RegisterActivity.class);
                trackEvent("click_signup");
            }
        });
        // Html.fromHtml renders the markup, so only the trailing word is drawn in the given
        // colour.
        registerView.setText(Html.fromHtml("没有账号？<font color=#4cb5ab>注册</font>"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        String email = AccountManager.getSavedAccount();
        // The saved account is read again on every resume, so a value saved while another screen
        // was on top shows up when this one returns. Unlike the prefill in initViews, the watcher
        // is attached by now, so this setText re-runs updateSubmitState. For example, a saved
        // account plus a non-empty password enables the button.
        if (!TextUtils.isEmpty(email)) {
            accountEdit.setText(email);
        }
    }

    /**
     * Both fields are trimmed before the length check. For example, a password of three spaces
     * counts as empty and keeps the button disabled.
     */
    private void updateSubmitState() {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (account.length() > 0 && password.length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Tracks the click, gives the tracker the app language, then starts the QQ login. On success,
     * the info map must hold "unionid", "nickname" and "headimgurl", because toString is called on
     * each value. These become the User's id, nick and avatar, with provider "qqspace", before
     * signInSocial is called. Error and cancel only show a toast and keep the user on this screen.
     */
    private View.OnClickListener qqLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            trackEvent("click_sign_in_qq");
            final LoginType type = LoginType.QQ;
            SocialLoginTracker.getInstance().setLanguage(AppConfig.getInstance().getLanguage());
            new QqLoginHelper(currentActivity).login(new SocialLoginCallback() {
                @Override
                public void onSuccess(HashMap<String, Object> info) {
                    User user = new User();
                    user.setId(info.get("unionid").toString());
                    user.setProvider("qqspace");
                    user.setNick(info.get("nickname").toString());
                    user.setAvatar(info.get("headimgurl").toString());
                    if (user != null) {
                        signInSocial(user, type);
                    }
                }

                @Override
                public void onError() {
                    currentActivity.showToastText(getString(StringRes.blocklogin_social_failed));
                }

                @Override
                public void onCancel() {
                    currentActivity.showToastText(getString(StringRes.login_social_cancel));
                }
            });
        }
    };

    /**
     * Works like the QQ listener, except that the tracker receives the Weibo id and the provider
     * is "weibo". The Weibo flow returns through onActivityResult, which must pass the result to
     * the SSO handler for this callback to fire.
     */
    private View.OnClickListener weiboLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            trackEvent("click_sign_in_weibo");
            final LoginType type = LoginType.Weibo;
            SocialLoginTracker.getInstance().setWeiboId(AppConfig.getInstance().getWeiboId());
            new WeiboAuthHelper(currentActivity).login(new SocialLoginCallback() {
                @Override
                public void onSuccess(HashMap<String, Object> info) {
                    User user = new User();
                    user.setId(info.get("unionid").toString());
                    user.setProvider("weibo");
                    user.setNick(info.get("nickname").toString());
                    user.setAvatar(info.get("headimgurl").toString());
                    if (user != null) {
                        signInSocial(user, type);
                    }
                }

                @Override
                public void onError() {
                    currentActivity.showToastText(getString(StringRes.blocklogin_social_failed));
                }

                @Override
                public void onCancel() {
                    currentActivity.showToastText(getString(StringRes.login_social_cancel));
                }
            });
        }
    };

    /**
     * Works like the QQ listener, except that the tracker receives the market id and version name
     * and the provider is "wechat".
     */
    private View.OnClickListener wechatLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            trackEvent("click_sign_in_wechat");
            final LoginType type = LoginType.WeChat;
            SocialLoginTracker.getInstance().setWechatInfo(AppConfig.getInstance().getMarketId(), AppConfig.getInstance().getVersionName());
            new WeChatLoginHelper(currentActivity).login(new SocialLoginCallback() {
                @Override
                public void onSuccess(HashMap<String, Object> info) {
                    User user = new User();
                    user.setId(info.get("unionid").toString());
                    user.setProvider("wechat");
                    user.setNick(info.get("nickname").toString());
                    user.setAvatar(info.get("headimgurl").toString());
                    if (user != null) {
                        signInSocial(user, type);
                    }
                }

                @Override
                public void onError() {
                    currentActivity.showToastText(getString(StringRes.blocklogin_social_failed));
                }

                @Override
                public void onCancel() {
                    currentActivity.showToastText(getString(StringRes.login_social_cancel));
                }
            });
        }
    };

    private View.OnClickListener forgetPwdListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            openActivity(PasswordActivity.class);
        }
    };

    /**
     * The checks run in order and each stops at the first failure with its own toast: empty
     * account, then account format, then empty password. The mobile test runs before the email
     * test, so a string accepted by both is sent as Mobile.
     */
    private View.OnClickListener submitListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            trackEvent("click_signin");
            final String account = accountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                currentActivity.showToastRes(StringRes.blocklogin_login_submit_error_account_empty);
                return;
            }
            final LoginType type;
            if (AccountValidator.getInstance().isMobile(account)) {
                type = LoginType.Mobile;
            } else if (AccountValidator.getInstance().isEmail(account)) {
                type = LoginType.Email;
            } else {
                currentActivity.showToastRes(StringRes.blocklogin_login_submit_error_account_format);
                return;
            }
            final String password = passwordEdit.getText().toString();
            if (TextUtils.isEmpty(password)) {
                currentActivity.showToastRes(StringRes.blocklogin_login_submit_error_passwd);
                return;
            }

            // The dialog is made non-cancelable so it stays up while the request is in flight.
            // Only onError or onLoginSuccess below dismisses it.
            final ProgressHudDialog progressDialog = ProgressHudDialog.create(currentActivity);
            progressDialog.show();
            progressDialog.setCancelable(false);
            // The network call runs on the IO scheduler and the callbacks come back on the main
            // thread, because they show toasts and touch the dialog.
            signIn(type, account, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<User>() {
                @Override
                public void onNext(User user) {
                    onLoginSuccess(user);
                }

                @Override
                public void onError(Throwable e) {
                    // A parsed error that carries a detail gets the login-failed message. Any
                    // other case, including a null result from buildMyRetrofitError, gets the
                    // network-error message.
                    MyRetrofitError error = MyRetrofitError.buildMyRetrofitError(e);
                    if (error != null && error.getDetail() != null) {
                        currentActivity.showToastRes(StringRes.blocklogin_login_falied);
                    } else {
                        currentActivity.showToastRes(StringRes.blocklogin_networdk_error);
                    }
                    progressDialog.dismiss();
                }

                // This is a plain helper, not a subscriber override. It dismisses the dialog
                // before finishLogin, which then finishes every login-flow activity, this one
                // included.
                public void onLoginSuccess(User user) {
                    progressDialog.dismiss();
                    finishLogin(user, type);
                }
            });
        }
    };

    /**
     * Any type other than Mobile goes to the email endpoint. The submit listener only ever passes
     * Mobile or Email.
     */
    public Observable<User> signIn(LoginType type, String loginId, String passwd) {
        if (type == LoginType.Mobile) {
            return AppSession.getInstance().getApiClient().getService(APIService.class, true).signInMobileObservable(loginId, passwd);
        } else {
            return AppSession.getInstance().getApiClient().getService(APIService.class, true).signInEmailObservable(loginId, passwd);
        }
    }

    /**
     * Builds the request body {"uid", "provider", "info": {"name", "avatar"}} from the User and
     * sends it as UTF-8 JSON. For example, a WeChat user becomes provider "wechat" with their
     * nickname under info.name.
     */
    private void signInSocial(User user, final LoginType loginType){
        JSONObject object = new JSONObject();
        try {
            object.put("uid",user.getId());
            object.put("provider",user.getProvider());
            JSONObject info = new JSONObject();
            info.put("name",user.getNick());
            info.put("avatar",user.getAvatar());
            object.put("info",info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TypedByteArray typedByteArray = null;
        try {
            typedByteArray = new TypedByteArray("application/json",object.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final ProgressHudDialog progressDialog = ProgressHudDialog.create(currentActivity);
        progressDialog.show();
        progressDialog.setCancelable(false);
        AppSession.getInstance().getApiClient().getService(APIService.class,true)
                .signInSocialObservable(typedByteArray)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<User>(){
                    @Override
                    public void onNext(User user) {
                        onLoginSuccess(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyRetrofitError error = MyRetrofitError.buildMyRetrofitError(e);
                        // This mirrors the password path's error split, but a server error shows
                        // the social-failed message instead of the login-failed one.
                        if (error != null && error.getDetail() != null) {
                            currentActivity.showToastText(getString(StringRes.blocklogin_social_failed));
                        } else {
                            currentActivity.showToastRes(StringRes.blocklogin_networdk_error);
                        }
                        progressDialog.dismiss();
                    }

                    // As on the password path, the dialog is dismissed before finishLogin closes
                    // the login activities, and the LoginType captured from the listener is passed
                    // through.
                    public void onLoginSuccess(User user) {
                        progressDialog.dismiss();
                        finishLogin(user, loginType);
                    }
                });
    }

    /**
     * The result is handed to the Weibo SSO handler only when WeiboAuthHelper holds one. Results
     * for other request codes are still passed to it along with the Weibo ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SsoHandler ssoHandle = WeiboAuthHelper.getSsoHandler();
        if (null != ssoHandle) {
            ssoHandle.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
