/*
 * Login screen offering account-and-password sign-in plus QQ, Weibo and WeChat sign-in, all ending
 * in finishLogin from LoginBaseActivity. A text watcher keeps the clear icons and the submit
 * button in step with the fields. Submit checks that the account is a mobile number or an email
 * and calls the matching sign-in endpoint. Social buttons run the provider's login, turn its
 * result map into a User and send it to the server through loginWithSocial. Requests run on an io
 * thread with results on the main thread behind a non-cancellable loading dialog, and
 * onActivityResult hands results to Weibo's SSO handler.
 */
package com.liulishuo.tydus.login.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.liulishuo.frame.api.MyRetrofitError;
import com.liulishuo.tydus.login.api.APIService;
import com.liulishuo.tydus.login.model.LoginType;
import com.liulishuo.tydus.model.common.User;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import o.AppComponent;
import o.AppConfig;
import o.SocialTracker;
import o.SocialLoginCallback;
import o.QqLogin;
import o.LoadingDialog;
import o.UmsConstants;
import o.ServerCall;
import o.LoginR;
import o.ThemeHelper;
import o.WeChatLogin;
import o.InputValidator;
import o.SimpleSubscriber;
import o.WeiboLogin;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends LoginBaseActivity {
    private EditText accountEdit;
    private EditText passwordEdit;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any theme it sets is in place when the layout inflates.
        ThemeHelper.applyTheme(mActivity, LoginR.style.BaseTheme);
        setContentView(LoginR.layout.login);
        initView();
        initUmsContext(UmsConstants.LOGIN, "sign_in");
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(LoginR.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(LoginR.string.blocklogin_login_submit));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow behaves like the back key.
                onBackPressed();
            }
        });

        accountEdit = (EditText) findViewById(LoginR.id.account_edit);
        String account = ServerCall.getLastAccount();
        // Prefills the account with the last one used, if there is one.
        if (!TextUtils.isEmpty(account)) accountEdit.setText(account);
        passwordEdit = (EditText) findViewById(LoginR.id.passwd_edit);
        accountEdit.addTextChangedListener(inputWatcher);
        passwordEdit.addTextChangedListener(inputWatcher);
        submitButton = (Button) findViewById(LoginR.id.submit_btn);
        // Starts disabled; the text watcher enables it once both fields have text.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(submitListener);
        findViewById(LoginR.id.qq_group).setOnClickListener(qqLoginListener);
        findViewById(LoginR.id.weibo_group).setOnClickListener(weiboLoginListener);
        findViewById(LoginR.id.wx_group).setOnClickListener(wechatLoginListener);
        TextView forgetPwdText = (TextView) findViewById(LoginR.id.forget_pwd_text);
        forgetPwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetPwdText.setOnClickListener(forgetPasswordListener);
        TextView registerText = (TextView) findViewById(LoginR.id.register_text);
        registerText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.launch(RegisterActivity.class);
                doUmsAction("click_signup");
            }
        });
        registerText.setText(Html.fromHtml("没有账号？<font color=#4cb5ab>注册</font>"));

        accountEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable, which
                    // updateButtonState only ever sets to the clear icon. A lift whose raw X falls
                    // within that icon's width of the field's right edge clears the text and
                    // consumes the event; other touches pass through.
                    if (accountEdit.getCompoundDrawables()[2] != null) {
                        if (event.getRawX() >= accountEdit.getRight() - accountEdit.getCompoundDrawables()[2].getBounds().width()) {
                            accountEdit.setText("");
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        passwordEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Same clear-icon handling as the account field.
                    if (passwordEdit.getCompoundDrawables()[2] != null) {
                        if (event.getRawX() >= passwordEdit.getRight() - passwordEdit.getCompoundDrawables()[2].getBounds().width()) {
                            passwordEdit.setText("");
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the account each time the screen resumes, which overwrites anything typed before
        // it was paused.
        String account = ServerCall.getLastAccount();
        if (!TextUtils.isEmpty(account)) accountEdit.setText(account);
    }

    /**
     * Shared by both fields; each text change reruns updateButtonState, while a focus change alone
     * does not.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void updateButtonState() {
        Drawable cleanDrawable = getResources().getDrawable(LoginR.drawable.icon_close_grey_24dp);
        // setCompoundDrawables draws a drawable at its own bounds, so they are set to its minimum
        // size here; without bounds the icon would not show.
        cleanDrawable.setBounds(0, 0, cleanDrawable.getMinimumWidth(), cleanDrawable.getMinimumHeight());
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // The clear icon appears only on a focused field that has text after trimming.
        if (account.length() > 0 && accountEdit.isFocused()) {
            accountEdit.setCompoundDrawables(null, null, cleanDrawable, null);
        } else {
            accountEdit.setCompoundDrawables(null, null, null, null);
        }

        if (password.length() > 0 && passwordEdit.isFocused()) {
            passwordEdit.setCompoundDrawables(null, null, cleanDrawable, null);
        } else {
            passwordEdit.setCompoundDrawables(null, null, null, null);
        }

        // Both fields must be non-empty after trimming; for example, a password made only of
        // spaces keeps the button disabled.
        if (account.length() > 0 && password.length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doUmsAction("click_signin");
            final String account = accountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                mActivity.showToast(LoginR.string.blocklogin_login_submit_error_account_empty);
                return;
            }
            final LoginType loginType;
            // A value that passes as a mobile number is sent as Mobile even if it would also pass
            // as an email; anything matching neither stops with a format toast and sends no
            // request.
            if (InputValidator.getInstance().isMobile(account)) {
                loginType = LoginType.Mobile;
            } else if (InputValidator.getInstance().isEmail(account)) {
                loginType = LoginType.Email;
            } else {
                mActivity.showToast(LoginR.string.blocklogin_login_submit_error_account_format);
                return;
            }

            // Unlike the account, the password is read untrimmed, so surrounding spaces are sent;
            // trimming only decides whether the button is enabled.
            final String password = passwordEdit.getText().toString();
            if (TextUtils.isEmpty(password)) {
                mActivity.showToast(LoginR.string.blocklogin_login_submit_error_passwd);
                return;
            }
            final LoadingDialog loadingDialog = LoadingDialog.create(mActivity);
            loadingDialog.show();
            // The user cannot dismiss the dialog; it closes only in onError or completeSignIn.
            loadingDialog.setCancelable(false);
            signIn(loginType, account, password).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber() {
                @Override
                public void onNext(Object user1) {
                    // signIn emits a User, so the cast matches what the endpoint returns.
                    completeSignIn((User) user1);
                }

                @Override
                public void onError(Throwable error) {
                    // An error with a detail shows the login-failed message; one without a detail,
                    // or one buildMyRetrofitError returns null for, shows the network-error
                    // message.
                    MyRetrofitError err = MyRetrofitError.buildMyRetrofitError(error);
                    if (err != null && err.getDetail() != null) {
                        mActivity.showToast(LoginR.string.blocklogin_login_falied);
                    } else {
                        mActivity.showToast(LoginR.string.blocklogin_networdk_error);
                    }
                    loadingDialog.dismiss();
                }

                public void completeSignIn(User user) {
                    // The dialog is dismissed before finishLogin finishes this and the other login
                    // screens.
                    loadingDialog.dismiss();
                    finishLogin(user, loginType);
                }
            });
        }
    };

    public Observable<User> signIn(LoginType loginType, String account, String password) {
        // Every type other than Mobile goes to the email call.
        if (loginType == LoginType.Mobile) {
            return AppComponent.getInstance().getApiFactory().createService(APIService.class, true).signInMobileObservable(account, password);
        } else {
            return AppComponent.getInstance().getApiFactory().createService(APIService.class, true).signInEmailObservable(account, password);
        }
    }

    private View.OnClickListener qqLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doUmsAction("click_sign_in_qq");
            final LoginType loginType = LoginType.QQ;
            // The provider's app id is set on SocialTracker before its login starts.
            SocialTracker.getInstance().setQqAppId(AppConfig.getInstance().getQqId());
            new QqLogin(mActivity).login(new SocialLoginCallback() {

                @Override
                public void onSuccess(final HashMap<String, Object> map) {
                    // Builds a User from the provider's result map, which must hold unionid,
                    // nickname and headimgurl; the provider value "qqspace" tells the server where
                    // the id comes from.
                    final User user = new User();
                    user.setId(map.get("unionid").toString());
                    user.setProvider("qqspace");
                    user.setNick(map.get("nickname").toString());
                    user.setAvatar(map.get("headimgurl").toString());
                    if (user != null) {
                        LoginActivity.this.loginWithSocial(user, loginType);
                    }
                }

                @Override
                public void onError() {
                    mActivity.showToast(getString(LoginR.string.blocklogin_social_failed));
                }

                @Override
                public void onCancel() {
                    mActivity.showToast(getString(LoginR.string.login_social_cancel));
                }
            });
        }
    };

    private View.OnClickListener weiboLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doUmsAction("click_sign_in_weibo");
            final LoginType loginType = LoginType.Weibo;
            SocialTracker.getInstance().setWeiboAppId(AppConfig.getInstance().getWeiboId());
            new WeiboLogin(mActivity).login(new SocialLoginCallback() {

                @Override
                public void onSuccess(final HashMap<String, Object> map) {
                    // Same mapping as the QQ callback, with provider "weibo".
                    final User user = new User();
                    user.setId(map.get("unionid").toString());
                    user.setProvider("weibo");
                    user.setNick(map.get("nickname").toString());
                    user.setAvatar(map.get("headimgurl").toString());
                    if (user != null) {
                        LoginActivity.this.loginWithSocial(user, loginType);
                    }
                }

                @Override
                public void onError() {
                    mActivity.showToast(getString(LoginR.string.blocklogin_social_failed));
                }

                @Override
                public void onCancel() {
                    mActivity.showToast(getString(LoginR.string.login_social_cancel));
                }
            });
        }
    };

    private View.OnClickListener wechatLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doUmsAction("click_sign_in_wechat");
            final LoginType loginType = LoginType.WeChat;
            // WeChat needs both the app id and the secret set before login starts.
            SocialTracker.getInstance().setWeChatApp(AppConfig.getInstance().getWeChatId(), AppConfig.getInstance().getWeChatSecret());
            new WeChatLogin(mActivity).login(new SocialLoginCallback() {

                @Override
                public void onSuccess(final HashMap<String, Object> map) {
                    // Same mapping as the QQ callback, with provider "wechat".
                    final User user = new User();
                    user.setId(map.get("unionid").toString());
                    user.setProvider("wechat");
                    user.setNick(map.get("nickname").toString());
                    user.setAvatar(map.get("headimgurl").toString());
                    if (user != null) {
                        LoginActivity.this.loginWithSocial(user, loginType);
                    }
                }

                @Override
                public void onError() {
                    mActivity.showToast(getString(LoginR.string.blocklogin_social_failed));
                }

                @Override
                public void onCancel() {
                    mActivity.showToast(getString(LoginR.string.login_social_cancel));
                }
            });
        }
    };

    private View.OnClickListener forgetPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the password screen; unlike the other buttons, it reports no UMS action.
            launch(PasswordActivity.class);
        }
    };

    private void loginWithSocial(final User user, final LoginType loginType) {
        // The body has the shape {"uid", "provider", "info": {"name", "avatar"}}, filled from the
        // User's id, provider, nick and avatar.
        JSONObject json = new JSONObject();
        try {
            json.put("uid", user.getId());
            json.put("provider", user.getProvider());
            JSONObject infoJson = new JSONObject();
            infoJson.put("name", user.getNick());
            infoJson.put("avatar", user.getAvatar());
            json.put("info", infoJson);
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and whatever was already put is still
            // sent.
            e.printStackTrace();
        }

        TypedByteArray body = null;
        try {
            // Sent as UTF-8 bytes with a JSON content type as the raw request body.
            body = new TypedByteArray("application/json", json.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final LoadingDialog loadingDialog = LoadingDialog.create(mActivity);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        AppComponent.getInstance().getApiFactory().createService(APIService.class, true).signInSocialObservable(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object user1) {
                        completeSignIn((User) user1);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Same error split as password sign-in, except that an error with a detail
                        // shows the social-failure message.
                        MyRetrofitError err = MyRetrofitError.buildMyRetrofitError(error);
                        if (err != null && err.getDetail() != null) {
                            mActivity.showToast(getString(LoginR.string.blocklogin_social_failed));
                        } else {
                            mActivity.showToast(LoginR.string.blocklogin_networdk_error);
                        }
                        loadingDialog.dismiss();
                    }

                    public void completeSignIn(User u1) {
                        loadingDialog.dismiss();
                        finishLogin(u1, loginType);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Weibo's SSO login reports back through this activity result, so the result goes to the
        // handler WeiboLogin holds; when getSsoHandler returns null, the result is ignored.
        SsoHandler handler = WeiboLogin.getSsoHandler();
        if (handler != null) {
            handler.authorizeCallBack(requestCode, resultCode, data);
        }
    }


}
