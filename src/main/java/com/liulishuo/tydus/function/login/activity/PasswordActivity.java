/*
 * Runs a three-step password reset inside one activity by swapping fragments into content_layout
 * through showStep. Each fragment casts its host to PasswordActivity and calls back into it to
 * start the next step. The first fragment checks that the account is an email or mobile number and
 * requests a reset code, then passes the account string on. The second checks the code and passes
 * the returned User on. The third puts that user's token on the shared API client, posts the new
 * password and finishes login. Every network call shows a non-cancelable progress dialog, which is
 * dismissed whether the call succeeds or fails.
 */
package com.liulishuo.tydus.function.login.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.liulishuo.frame.api.MyRetrofitError;
import com.liulishuo.tydus.function.login.api.APIService;
import com.liulishuo.tydus.function.login.model.LoginType;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.tydus.ui.widget.ClearEditText;

import app.core.AccountValidator;
import app.core.AppSession;
import app.core.BaseFragment;
import app.core.CheckCodeFragment;
import app.core.EventConstants;
import app.core.ProgressHudDialog;
import com.liulishuo.tydus.R;
import app.core.SimpleSubscriber;
import app.core.ThemeHelper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Forgotten-password flow: request a code for an account, verify the code,
 * then set a new password.
 */

public class PasswordActivity extends LoginBaseActivity {

    /**
     * Builds the page and opens the first step only on a fresh start, because a restored activity
     * already has its fragment back in the container.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so that the inflated layout picks up
        // BaseTheme.
        ThemeHelper.applyTheme(currentActivity, R.style.BaseTheme);
        setContentView(R.layout.login_password);

        setPageInfo(EventConstants.CATEGORY_LOGIN, "forget_password_reset_password");

        // Every step fragment sets its title through getSupportActionBar(), which is only non-null
        // after initToolbar has installed the toolbar as the support action bar.
        initToolbar();

        // The flow opens on account entry, which needs no argument, unless a step is being
        // restored.
        if (savedInstanceState == null) {
            showStep(1, null);
        }
    }

    /**
     * Installs the layout's toolbar as the support action bar with a default title and an up
     * arrow.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle("修改密码");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tapping the up arrow does the same as the hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordActivity.this.onBackPressed();
            }
        });
    }

    /**
     * @param step 1: enter account, 2: verify code, 3: set new password
     * @param arg some type like String, User
     */
    private void showStep(int step, Object arg) {
        // None of these transactions is added to the back stack, so each step replaces the one
        // before it with no entry to pop back to.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (step) {
            case 1:
                transaction.replace(R.id.content_layout, new GetVcodeFragment());
                break;
            case 2:
                String account = (String) arg;
                transaction.replace(R.id.content_layout, VerifyCodeFragment.newInstance(account));
                break;
            case 3:
                User user = (User) arg;
				transaction.replace(R.id.content_layout, PasswordSetFragment.newInstance(user));
                break;
        }

        transaction.commit();
    }

    /**
     * Picks the email endpoint when the validator sees an email. Every other string goes to the
     * mobile endpoint without a format check here, so the callers must validate first, as
     * GetVcodeFragment does.
     */
    public Observable<Object> requestResetCode(String account) {
        if (AccountValidator.getInstance().isEmail(account)) {
            return AppSession.getInstance().getApiClient()
                    .getService(APIService.class,true)
                    .passwdResetRequestByEmail(account);
        } else {
            return AppSession.getInstance().getApiClient()
                    .getService(APIService.class,true)
                    .passwdResetRequestByMobile(account);
        }
    }

    /**
     * Uses the same email-or-mobile split as requestResetCode. The emitted User is what step 3
     * receives.
     */
    public Observable<User> checkResetCode(String username, String code) {
        if (AccountValidator.getInstance().isEmail(username)) {
            return AppSession.getInstance().getApiClient()
                    .getService(APIService.class,true)
                    .passwdResetCheckByEmail(username, code);
        } else {
            return AppSession.getInstance().getApiClient()
                    .getService(APIService.class,true)
                    .passwdResetCheckByMobile(username, code);
        }
    }



    /**
     * Step 1: collects an account and requests a reset code for it.
     */
    public static class GetVcodeFragment extends BaseFragment {

        private ClearEditText accountEdit;
        private Button submitButton;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            setPage(EventConstants.CATEGORY_LOGIN, "forget_password_get_vcode");
            View v = inflater.inflate(R.layout.login_password_forget, container, false);
            ((AppCompatActivity) getActivity()).
                    getSupportActionBar().setTitle(activity.getString(R.string.login_pwd_get_vcode));

            accountEdit = (ClearEditText) v.findViewById(R.id.account_edit);
            // Re-evaluates the submit button on every edit, so the button tracks whether the field
            // holds any non-blank text.
            accountEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSubmitState();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            submitButton = (Button) v.findViewById(R.id.submit_btn);
            // Starts disabled because the field starts empty. The text watcher enables it later.
            submitButton.setEnabled(false);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent("click_next_get_vcode");
                    String account = accountEdit.getText().toString().trim();
                    requestVcode(account);
                }
            });

            return v;
        }

        /**
         * Whitespace-only input counts as empty: "   " trims to length 0 and disables the button.
         */
        private void updateSubmitState() {
            if (accountEdit.getText().toString().trim().length() > 0) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }

        /**
         * Re-checks emptiness even though the button is only enabled for non-blank text, because
         * this method is public. It then rejects input that is neither an email nor a mobile
         * number before any request is made.
         */
        public void requestVcode(final String account) {
            if (TextUtils.isEmpty(account)) {
                activity.showToastRes(R.string.blocklogin_login_submit_error_account_empty);
                return;
            } else if (!AccountValidator.getInstance().isEmail(account) &&
                    !AccountValidator.getInstance().isMobile(account)) {
                activity.showToastRes(R.string.blocklogin_login_submit_error_account_format);
                return;
            } else {
                final ProgressHudDialog dialog = ProgressHudDialog.create(activity);
                dialog.show();
                // A non-cancelable dialog stops the user from interacting while the request is in
                // flight. It is dismissed in both onError and onNext.
                dialog.setCancelable(false);

                // Results are observed on the main thread because the callbacks show toasts and
                // commit fragment transactions.
                Subscription mSubscription = ((PasswordActivity) activity).requestResetCode(account)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Object>() {

                            @Override
                            public void onError(Throwable t) {

                                MyRetrofitError myError = MyRetrofitError.buildMyRetrofitError(t);
                                // An error that carries a server detail is reported as "account
                                // not found". An error with no parseable detail, such as a dropped
                                // connection, is reported as a network error.
                                if (myError != null && myError.getDetail() != null) {
                                    activity.showToastText(activity.getString(R.string.login_password_account_not_found));
                                } else {
                                    activity.showToastRes(R.string.blocklogin_networdk_error);
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onNext(Object o) {
                                // The account is passed to step 2 so that the code can later be
                                // checked and resent against it.
                                dialog.dismiss();
                                ((PasswordActivity) activity).showStep(2,account);
                            }
                        });
                // Registers the subscription with the fragment's subscription list from
                // BaseFragment.
                getSubscriptions().add(mSubscription);
            }
        }
    }

    /**
     * Step 2: supplies the submit and resend network calls that CheckCodeFragment declares as
     * overridable hooks.
     */
    public static class VerifyCodeFragment extends CheckCodeFragment {

        /**
         * The account goes into the fragment arguments under "account", which Android keeps when
         * it recreates the fragment.
         */
        public static VerifyCodeFragment newInstance(String account) {
            VerifyCodeFragment fragment = new VerifyCodeFragment();
            Bundle args = new Bundle();
            args.putString("account", account);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setPage(EventConstants.CATEGORY_LOGIN, "enter_vcode");
        }

        @Override
        protected void submitCode(String account, String code) {
            final ProgressHudDialog dialog = ProgressHudDialog.create(activity);
            dialog.show();
            dialog.setCancelable(false);
            // A raw SimpleSubscriber is used here, so onNext receives an Object that must be cast
            // to User.
            Subscription mSubscription = ((PasswordActivity) activity).checkResetCode(account, code)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            onVerifySuccess((User) o);
                        }

                        @Override
                        public void onError(Throwable t) {
                            MyRetrofitError myError = MyRetrofitError.buildMyRetrofitError(t);
                            // An error with a server detail is treated as a rejected code.
                            // Anything else is treated as a network error.
                            if (myError != null && myError.getDetail() != null) {
                                activity.showToastRes(R.string.blocklogin_password_forget_verifycode_failed);
                            } else {
                                activity.showToastRes(R.string.blocklogin_networdk_error);
                            }
                            dialog.dismiss();
                        }

                        // Dismisses the dialog before moving to step 3, then logs the event.
                        public void onVerifySuccess(User user) {
                            dialog.dismiss();
                            ((PasswordActivity) activity).showStep(3, user);
                            trackEvent("click_next_new_password");
                        }
                    });
            getSubscriptions().add(mSubscription);
        }

        @Override
        protected void resendCode(String account) {
            trackEvent("click_send_again");
            final ProgressHudDialog dialog = ProgressHudDialog.create(activity);
            dialog.show();
            dialog.setCancelable(false);

            Subscription subscription = ((PasswordActivity) activity).requestResetCode(account)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Object>() {

                        @Override
                        public void onError(Throwable t) {
                            MyRetrofitError myError = MyRetrofitError.buildMyRetrofitError(t);
                            if (myError != null && myError.getDetail() != null) {
                                // A failed resend that carries a server detail shows the same
                                // message as a failed verification.
                                activity.showToastRes(R.string.blocklogin_password_forget_verifycode_failed);
                            } else {
                                activity.showToastRes(R.string.blocklogin_networdk_error);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onNext(Object o) {
                            dialog.dismiss();
                            startResendTimer();
                        }
                    });

            getSubscriptions().add(subscription);

        }
    }

    /**
     * Step 3: sets the new password for the user returned in step 2, then logs them in.
     */
    public static class PasswordSetFragment extends BaseFragment {
		
		public static PasswordSetFragment newInstance(User user) {
			PasswordSetFragment fragment = new PasswordSetFragment();
            Bundle args = new Bundle();
            args.putSerializable("user", user);
            fragment.setArguments(args);
            return fragment;
		}
		
		/**
		 * Read from the arguments in onCreate. The reset callback uses it to choose the login type
		 * and to finish login.
		 */
		private User user;
		
		@Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
			// The token goes onto the shared API client here, before the view exists, so it is in
			// place before any reset request. A null user or an empty token leaves the client
			// unchanged.
			user = (User) getArguments().getSerializable("user");
			if(user != null && !TextUtils.isEmpty(user.getToken())){
				AppSession.getInstance().getApiClient().setToken(user.getToken());
			}
		}
		
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {

            setPage(EventConstants.CATEGORY_LOGIN, "forget_password_reset_password");
            View v = inflater.inflate(R.layout.password_set, container, false);
            ((AppCompatActivity) getActivity()).
                    getSupportActionBar().setTitle("密码重置");

            final EditText newPasswordEdit = (EditText) v.findViewById(R.id.newpasswd_edit);
            final EditText repeatPasswordEdit = (EditText) v.findViewById(R.id.newpasswd_repeat_edit);

            v.findViewById(R.id.newpasswd_submit_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String newPasswordStr = newPasswordEdit.getText().toString().trim();
                    final String repeatStr = repeatPasswordEdit.getText().toString().trim();

                    // Both fields must hold at least 6 characters after trimming. For example,
                    // "abc12" (5 characters) is rejected with the empty-password toast.
                    if (newPasswordStr.length() < 6 || repeatStr.length() < 6) {
                        activity.showToastRes(R.string.blocklogin_password_forget_submit_newpwd_empty);
                        return;
                    }

                    // compareTo returns 0 only for identical strings, so any difference, including
                    // letter case, is rejected.
                    if(newPasswordStr.compareTo(repeatStr) !=0){
                    		activity.showToastRes(R.string.blocklogin_password_forget_submit_repeat_diff);
                    		return;
                    }

                    // The trimmed value is sent, so surrounding spaces are never part of the
                    // password.
                    resetPassword(newPasswordStr);
                    trackEvent("click_confirm_new_password");
                }
            });

            return v;
        }


		private void resetPassword(String nPassword) {
			final ProgressHudDialog dialog = ProgressHudDialog.create(activity);
            dialog.show();
            dialog.setCancelable(false);

            // Only the new password is passed. The user from step 2 reaches this request only
            // through the shared API client, whose token onCreate set.
            Subscription mSubscription = AppSession.getInstance().getApiClient()
            .getService(APIService.class,true)
            .passwdReset(nPassword)	
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleSubscriber<Object>() {
                @Override
                public void onError(Throwable t) {
                    // Every failure, network or server, shows the same "set new password failed"
                    // message.
                    activity.showToastRes(R.string.blocklogin_password_forget_setnewpassword_failed);
                    dialog.dismiss();
                }

                @Override
                public void onNext(Object o) {
                    dialog.dismiss();
                    // The login type defaults to Email and becomes Mobile whenever the user has a
                    // non-empty mobile number.
                    LoginType loginType = LoginType.Email;
                    if(!TextUtils.isEmpty(user.getMobile())){
                    		loginType = LoginType.Mobile;
                    }
                    ((PasswordActivity)activity).finishLogin(user, loginType);
                }
            });
            getSubscriptions().add(mSubscription);
		}

    }

}
