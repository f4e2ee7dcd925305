/*
 * Runs a three-step password reset. The user enters an email or mobile number, the server sends a
 * verification code, and checking that code returns a User. The user then submits a new password,
 * and login finishes. The activity shows one step fragment at a time in content_layout and swaps
 * them through showFragment, passing the account string to step 2 and the User to step 3. Each
 * fragment reaches back by casting its activity field to PasswordActivity, and step 3 installs the
 * User's token on the shared API client before its final request.
 */
package com.liulishuo.tydus.login.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.liulishuo.frame.api.MyRetrofitError;
import com.liulishuo.tydus.login.api.APIService;
import com.liulishuo.tydus.login.model.LoginType;
import com.liulishuo.tydus.model.common.User;

import base.AppComponent;
import base.LoadingDialog;
import base.BaseFragment;
import base.UmsContext;
import base.R;
import base.ThemeHelper;
import base.BaseVerifyCodeFragment;
import base.InputValidator;
import base.SimpleSubscriber;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Holds the step switch and the two request helpers used by steps 1 and 2. The nested fragments
 * are public static, so the fragment manager can recreate them without an outer instance.
 */
public class PasswordActivity extends LoginBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout picks it up.
        ThemeHelper.applyTheme(context, R.style.BaseTheme);
        setContentView(R.layout.login_password);
        initUmsContext(UmsContext.CATEGORY_LOGIN, "forget_password_reset_password");
        initView();
        // The flow starts at step 1 unless a fragment is being restored.
        if (savedInstanceState == null) {
            showFragment(1, null);
        }
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById((R.id.toolbar));
        setSupportActionBar(toolbar);
        // GetVcodeFragment and PasswordSetFragment overwrite this title when their views are
        // created.
        getSupportActionBar().setTitle("修改密码");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow is routed to onBackPressed so it behaves exactly like the
                // system back key.
                onBackPressed();
            }
        });
    }

    // Steps: 1 = enter account, 2 = enter verification code, 3 = set new password
    private void showFragment(int step, Object data) {
        // replace keeps a single step in the container, and nothing is added to the back stack, so
        // back leaves the activity instead of returning to an earlier step. The data must match
        // the step: a String for 2 and a User for 3, or the cast throws. Any other step number
        // commits an empty transaction.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        switch (step) {
            case 1:
                ft.replace(R.id.content_layout, new GetVcodeFragment());
                break;
            case 2:
                ft.replace(R.id.content_layout, VerifyCodeFragment.newInstance((String) data));
                break;
            case 3:
                ft.replace(R.id.content_layout, PasswordSetFragment.newInstance((User) data));
                break;
        }

        ft.commit();
    }

    public Observable<Object> requestVerifyCode(String account) {
        if(InputValidator.getInstance().isEmail(account)) {
            return AppComponent.getInstance().getApiClient()
                    .createService(APIService.class, true)
                    .passwdResetRequestByEmail(account);
        } else {
            return AppComponent.getInstance().getApiClient()
                    .createService(APIService.class, true)
                    .passwdResetRequestByMobile(account);
        }
    }

    /**
     * Uses the same email-or-mobile split as requestVerifyCode. On success it emits the User that
     * step 3 uses for its token and its login type.
     */
    public Observable<User> checkVerifyCode(String account, String vcode) {
        if(InputValidator.getInstance().isEmail(account)) {
            return AppComponent.getInstance().getApiClient()
                    .createService(APIService.class, true)
                    .passwdResetCheckByEmail(account, vcode);
        } else {
            return AppComponent.getInstance().getApiClient()
                    .createService(APIService.class, true)
                    .passwdResetCheckByMobile(account, vcode);

        }
    }

    /**
     * Step 1 collects the account, requests a code for it, and moves to step 2 only after the
     * server accepts the request.
     */
    public static class GetVcodeFragment extends BaseFragment {
        private EditText accountEdit;
        private Button submitButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            initUmsContext(UmsContext.CATEGORY_LOGIN, "forget_password_get_vcode");
            View root = inflater.inflate(R.layout.login_password_forget, container, false);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(activity.getString(R.string.login_pwd_get_vcode));

            accountEdit = (EditText)root.findViewById(R.id.account_edit);

            // Tapping the clear icon at the right end empties the field
            accountEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Index 2 is the right-hand drawable, which updateSubmitState sets to null
                        // whenever the clear icon should be hidden.
                        if(accountEdit.getCompoundDrawables()[2] != null) {
                            // Any release within the icon's width of the field's right edge counts
                            // as a tap on the icon. Returning true consumes that release, so it
                            // does not also move the cursor.
                            if (event.getRawX() >= (accountEdit.getRight() - accountEdit.getCompoundDrawables()[2].getBounds().width())) {
                                accountEdit.setText("");
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });

            accountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every edit refreshes both the clear icon and the button state.
                    updateSubmitState();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            submitButton = (Button)root.findViewById(R.id.submit_btn);
            // Starts disabled because the field is empty until the first edit.
            submitButton.setEnabled(false);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doUmsAction("click_next_get_vcode");

                    // Trimming keeps surrounding spaces out of both validation and the request.
                    String account = accountEdit.getText().toString().trim();
                    submitAccount(account);
                }
            });

            return root;
        }

        /**
         * The clear icon shows only while the field is non-blank and focused. The button is
         * enabled for any non-blank text, and the format is checked later, in submitAccount.
         */
        private void updateSubmitState() {
            String account = accountEdit.getText().toString().trim();
            Drawable drawable = getResources().getDrawable(R.drawable.icon_close_grey_24dp);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
            // minimum size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if(account.length() > 0 && accountEdit.isFocused()) {
                accountEdit.setCompoundDrawables(null, null, drawable, null);
            } else {
                accountEdit.setCompoundDrawables(null, null, null, null);
            }

            if(account.length() > 0) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }

        /**
         * The checks run in order: a blank account shows the empty toast, and text that is neither
         * email nor mobile, such as "abc", shows the format toast. Only an account that passes
         * both checks reaches the network.
         */
        public void submitAccount(final String account) {
            if(TextUtils.isEmpty(account)) {
                activity.showToast(R.string.blocklogin_login_submit_error_account_empty);
                return;
            }

            if(!InputValidator.getInstance().isEmail(account) && !InputValidator.getInstance().isMobile(account)) {
                activity.showToast(R.string.blocklogin_login_submit_error_account_format);
                return;
            }

            final LoadingDialog dialog = LoadingDialog.create(activity);
            dialog.show();
            // Not cancelable, so the user cannot dismiss it mid-request; both onError and onNext
            // dismiss it.
            dialog.setCancelable(false);
            // Results are observed on the main thread because the callbacks show toasts and swap
            // fragments.
            Subscription subscription = ((PasswordActivity)activity)
                    .requestVerifyCode(account)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            MyRetrofitError myError = MyRetrofitError.buildMyRetrofitError(e);
                            // Any error carrying a parsed detail is reported as an unknown
                            // account. Errors without one get the network toast.
                            if (myError != null && myError.getDetail() != null) {
                                activity.showToast(activity.getString(R.string.login_password_account_not_found));
                            } else {
                                activity.showToast(R.string.blocklogin_networdk_error);
                            }

                            dialog.dismiss();
                        }

                        @Override
                        public void onNext(Object o) {
                            // The dialog is closed before moving to step 2 with the same trimmed
                            // account.
                            dialog.dismiss();

                            ((PasswordActivity)activity).showFragment(2, account);
                        }
                    });
            getCompositeSubscription().add(subscription);
        }
    }

    public static class VerifyCodeFragment extends BaseVerifyCodeFragment {
        /**
         * The account goes into the arguments, which survive fragment recreation, unlike fields
         * set by hand.
         */
        public static VerifyCodeFragment newInstance(String account) {
            VerifyCodeFragment fragment = new VerifyCodeFragment();
            Bundle arguments = new Bundle();
            arguments.putString("account", account);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initUmsContext(UmsContext.CATEGORY_LOGIN, "enter_vcode");
        }

        @Override
        protected void onSubmitCode(final String account, final String vcode) {
            final LoadingDialog dialog = LoadingDialog.create(activity);
            dialog.show();
            dialog.setCancelable(false);
            Subscription subscription = ((PasswordActivity)activity)
                    .checkVerifyCode(account, vcode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // The subscriber is raw, so the emitted object is cast back to the
                            // User that checkVerifyCode produces.
                            onUserLoaded((User) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            MyRetrofitError myError = MyRetrofitError.buildMyRetrofitError(e);
                            // A parsed error detail here means the server rejected the code, so
                            // the code-failure toast is shown instead of the account one.
                            if (myError != null && myError.getDetail() != null) {
                                activity.showToast(R.string.blocklogin_password_forget_verifycode_failed);
                            } else {
                                activity.showToast(R.string.blocklogin_networdk_error);
                            }
                            dialog.dismiss();
                        }

                        public void onUserLoaded(User user) {
                            // The dialog is dismissed before the swap so it does not outlive this
                            // fragment.
                            dialog.dismiss();

                            ((PasswordActivity)activity).showFragment(3, user);

                            doUmsAction("click_next_new_password");
                        }
                    });
            getCompositeSubscription().add(subscription);
        }

        @Override
        protected void onResendCode(final String account) {
            doUmsAction("click_send_again");

            final LoadingDialog dialog = LoadingDialog.create(activity);
            dialog.show();
            dialog.setCancelable(false);
            Subscription subscription = ((PasswordActivity)activity)
                    .requestVerifyCode(account)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            MyRetrofitError myError = MyRetrofitError.buildMyRetrofitError(e);
                            if (myError != null && myError.getDetail() != null) {
                                activity.showToast(R.string.blocklogin_password_forget_verifycode_failed);
                            } else {
                                activity.showToast(R.string.blocklogin_networdk_error);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onNext(Object o) {
                            dialog.dismiss();

                            // Lets the base fragment react to a fresh code having been sent.
                            onCodeSent();
                        }
                    });
            getCompositeSubscription().add(subscription);
        }
    }

    /**
     * Step 3 checks the new password locally, submits it, and finishes login as the verified User.
     */
    public static class PasswordSetFragment extends BaseFragment {
        private User user;

        public static PasswordSetFragment newInstance(User user) {
            PasswordSetFragment fragment = new PasswordSetFragment();
            Bundle bundle = new Bundle();
            // The User is stored as Serializable, so it can be rebuilt from the arguments after
            // recreation.
            bundle.putSerializable("user", user);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The token is installed in onCreate, before any click can fire, so the later
            // passwdReset call goes through a client holding the verified user's token. The step
            // is skipped when the user or token is missing.
            user = (User) getArguments().getSerializable("user");
            if (user != null && !TextUtils.isEmpty(user.getToken())) {
                AppComponent.getInstance().getApiClient().setToken(user.getToken());
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            initUmsContext(UmsContext.CATEGORY_LOGIN, "forget_password_reset_password");
            View root = inflater.inflate(R.layout.password_set, container, false);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("密码重置");

            final EditText newPasswordEdit = (EditText)root.findViewById(R.id.newpasswd_edit);
            final EditText repeatPasswordEdit = (EditText)root.findViewById(R.id.newpasswd_repeat_edit);
            View btn = root.findViewById(R.id.newpasswd_submit_btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String password = newPasswordEdit.getText().toString().trim();
                    String repeat = repeatPasswordEdit.getText().toString().trim();
                    // Both fields need at least 6 characters after trimming. For example, "abc12"
                    // has 5 and gets the too-short toast before the match is checked.
                    if(password.length() < 6 || repeat.length() < 6) {
                        activity.showToast(R.string.blocklogin_password_forget_submit_newpwd_empty);
                        return;
                    }

                    // compareTo returns 0 only for identical strings, so any difference, including
                    // case, is rejected.
                    if(password.compareTo(repeat) != 0) {
                        activity.showToast(R.string.blocklogin_password_forget_submit_repeat_diff);
                        return;
                    }

                    submitNewPassword(password);

                    // Logged as soon as the request starts, whatever its outcome.
                    doUmsAction("click_confirm_new_password");
                }
            });
            return root;
        }

        private void submitNewPassword(String passwd) {
            final LoadingDialog dialog = LoadingDialog.create(activity);
            dialog.show();
            dialog.setCancelable(false);
            // The request sends only the password; the account is identified through the token set
            // in onCreate.
            Subscription subscription = AppComponent.getInstance().getApiClient()
                    .createService(APIService.class, true)
                    .passwdReset(passwd)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            // Every failure, network or server, gets the same reset-failed toast,
                            // and the user stays on this step.
                            activity.showToast(R.string.blocklogin_password_forget_setnewpassword_failed);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNext(Object o) {
                            dialog.dismiss();

                            // Mobile wins whenever the User has a non-empty mobile, even if an
                            // email is also present. Only a User with no mobile is logged in as
                            // Email.
                            LoginType type = LoginType.Email;
                            if(!TextUtils.isEmpty(user.getMobile())) {
                                type = LoginType.Mobile;
                            }
                            ((PasswordActivity)activity).finishLogin(user, type);
                        }
                    });
            getCompositeSubscription().add(subscription);
        }
    }
}
