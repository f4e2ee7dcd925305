/*
 * Runs a multi-step sign-up flow in one activity by swapping fragments into content_layout. The
 * first screen takes a phone number or email. An email goes, after a confirm dialog, straight to a
 * profile form that creates the account. A mobile number sends a sign-up request, then opens a
 * code screen whose confirmation returns a User that is passed to a mobile profile form. Each
 * fragment casts its activity back to RegisterActivity to move between steps, and both profile
 * forms end in finishLogin with the matching login type.
 */
package com.liulishuo.tydus.function.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.liulishuo.frame.api.MyRetrofitError;
import com.liulishuo.tydus.function.login.api.APIService;
import com.liulishuo.tydus.function.login.model.LoginType;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.tydus.ui.widget.ClearEditText;

import app.core.AccountManager;
import app.core.AppConfig;
import app.core.AppInfo;
import app.core.AppResources2;
import app.core.AppSession;
import app.core.AccountValidator;
import app.core.BaseFragment;
import app.core.CheckCodeFragment;
import app.core.CourseRouter;
import app.core.ErrorMessageHelper;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.ProgressHudDialog;
import app.core.RegisterBaseFragment;
import app.core.ThemeHelper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterActivity extends LoginBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout is built with that
        // theme's attributes.
        ThemeHelper.apply(currentActivity, AppResources2.StyleRes.BaseTheme);
        setContentView(AppResources2.LayoutRes.login_register);
        initToolbar();
        // Runs only on the first creation; on recreation the manager restores the current step
        // into content_layout.
        if (savedInstanceState == null) {
            // Data is null here because step 1 ignores it.
            showStep(1, null);
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(AppResources2.ViewRes.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the layout's toolbar.
        getSupportActionBar().setTitle(getString(AppResources2.StringRes.login_register_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow routes to onBackPressed, so it acts like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Used only by the email path. It replaces the current screen with the email profile form and
     * skips code verification. The transaction is not added to the back stack, so back leaves the
     * activity rather than returning to the account screen.
     */
    private void showCompleteEmailInfo(String email) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(AppResources2.ViewRes.content_layout, CompleteEmailInfoFragment.newInstance(email));
        transaction.commit();
    }

    /**
     * The type of data depends on step: it is ignored for 1, the account String for 2, and a User
     * for 3. Any other step number also falls through to the mobile profile form. Example:
     * showStep(2, "acct") builds a PhoneVerifyFragment whose "account" argument is "acct". Passing
     * the wrong type throws ClassCastException at the cast.
     */
    private void showStep(int step, Object data) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        switch (step) {
            case 1:
                transaction.replace(AppResources2.ViewRes.content_layout, RegisterFragment.newInstance());
                break;
            case 2:
                transaction.replace(AppResources2.ViewRes.content_layout, PhoneVerifyFragment.newInstance((String) data));
                break;
            case 3:
            default:
                transaction.replace(AppResources2.ViewRes.content_layout, CompleteMobileInfoFragment.newInstance((User) data));
                break;
        }
        transaction.commit();
    }

    /**
     * Step 2 of the mobile path. CheckCodeFragment supplies the code entry, and this class
     * supplies what happens when a code is submitted or a resend is requested.
     */
    public static class PhoneVerifyFragment extends CheckCodeFragment {

        public static PhoneVerifyFragment newInstance(String account) {
            PhoneVerifyFragment fragment = new PhoneVerifyFragment();
            Bundle bundle = new Bundle();
            // Keeping the account in the arguments lets it survive fragment recreation.
            bundle.putString("account", account);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setPage(EventConstants.SIGN_UP, "sign_up_phone_enter_vcode");
            super.onCreate(savedInstanceState);
        }


        @Override
        protected void submitCode(String code, String token) {
            trackEvent("click_next_more_info");
            final ProgressHudDialog progressDialog = ProgressHudDialog.create(activity);
            progressDialog.show();
            progressDialog.setCancelable(false);
            // Exchanges the verification token for the newly registered User. On a value, the
            // dialog is dismissed and step 3 opens with that user. On an error, the message is
            // shown and the screen stays, so the code can be retried.
            Subscription subscription = AppSession.getInstance().getApiClient().createService(APIService.class, true).confirmationToken(token, "signup")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorMessageHelper.showError(activity, e);
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onNext(Object data) {
                            User user = (User) data;
                            handleUser(user);
                        }

                        // The cast in handleUser assumes this fragment is hosted by
                        // RegisterActivity.
                        public void handleUser(User user) {
                            progressDialog.dismiss();
                            ((RegisterActivity) activity).showStep(3, user);
                        }
                    });
            // The subscription is kept in the fragment's subscription list along with the others.
            getSubscriptions().add(subscription);
        }

        @Override
        protected void resendCode(String account) {
            trackEvent("click_send_again");
            final ProgressHudDialog progressDialog = ProgressHudDialog.create(activity);
            progressDialog.show();
            progressDialog.setCancelable(false);
            // Repeats the step-1 sign-up request for the same account. The emitted data is
            // ignored, and a value only restarts the resend timer.
            Subscription subscription = AppSession.getInstance().getApiClient().createService(APIService.class, true).signUpObservable(account)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorMessageHelper.showError(activity, e);
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onNext(Object data) {
                            progressDialog.dismiss();
                            startResendTimer();
                        }
                    });
            getSubscriptions().add(subscription);
        }
    }

    /**
     * Step 1: takes a phone number or email and decides which path the sign-up follows.
     */
    public static class RegisterFragment extends BaseFragment {

        private ClearEditText phoneEmailEdit;
        private Button submitButton;
        /**
         * A local asset page opened when the agreement text is tapped.
         */
        private final String agreementUrl = "file:///android_asset/tydus_agreement.html";

        public static RegisterFragment newInstance() {
            return new RegisterFragment();
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            setPage(EventConstants.SIGN_UP, "sign_up_phone_or_email");
            View view = inflater.inflate(AppResources2.LayoutRes.login_register_common, container, false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(AppResources2.StringRes.login_register_title));
            phoneEmailEdit = (ClearEditText) view.findViewById(AppResources2.ViewRes.phone_email_edit);
            // The button state is recomputed on every text change, so it turns on as soon as the
            // trimmed input is non-empty.
            phoneEmailEdit.addTextChangedListener(new TextWatcher() {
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

            submitButton = (Button) view.findViewById(AppResources2.ViewRes.submit_btn);
            // The button starts disabled because the field starts empty.
            submitButton.setEnabled(false);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The input is trimmed before validation, so stray spaces around an email or
                    // number do not make it fail.
                    String account = phoneEmailEdit.getText().toString().trim();
                    submitAccount(account);
                }
            });

            TextView protocolText = (TextView) view.findViewById(AppResources2.ViewRes.protocol_text);
            // Html.fromHtml renders the font tag so the agreement title shows in a different
            // colour. A tap anywhere on the text opens the agreement page.
            protocolText.setText(Html.fromHtml("点击“下一步”按钮，即表示同意 <font color=#4cb5ab>《示例课堂服务使用协议》</font>"));
            protocolText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseRouter.getWebRouter().openWebPage(activity, agreementUrl,
                            activity.getString(AppResources2.StringRes.login_protocal_title));
                }
            });
            return view;
        }

        /**
         * Only emptiness is checked here; format is checked on submit. Example: "  " trims to ""
         * and disables the button, while " x" trims to "x" and enables it.
         */
        private void updateSubmitState() {
            String account = phoneEmailEdit.getText().toString().trim();
            if (account.length() > 0) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }

        /**
         * The email check runs first, then the mobile check. Input that passes neither only shows
         * a toast and sends no request.
         */
        private void submitAccount(final String account) {
            if (AccountValidator.getInstance().isEmail(account)) {
                trackEvent("click_next_verification", new EventParam("account_type", "email"));
                // The confirm dialog appends the email to its message so it can be checked before
                // continuing. The negative button only dismisses and tracks the event.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, 5);
                builder.setTitle(activity.getString(AppResources2.StringRes.login_email_for_sure_title))
                        .setMessage(activity.getString(AppResources2.StringRes.login_email_for_sure_msg) + account)
                        .setNegativeButton(activity.getString(AppResources2.StringRes.login_email_for_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        trackEvent("click_back_revise_email");
                                    }
                                })
                        .setPositiveButton(activity.getString(AppResources2.StringRes.login_email_for_sure),
                                new DialogInterface.OnClickListener() {
                                    // Confirming goes directly to the email profile form; no
                                    // request is sent at this step.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((RegisterActivity) activity).showCompleteEmailInfo(account);
                                        dialog.dismiss();
                                        trackEvent("click_next_more_info");
                                    }
                                });
                final AlertDialog dialog = builder.create();
                // Back or an outside touch also closes the dialog, which neither tracks an event
                // nor navigates.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            } else if (AccountValidator.getInstance().isMobile(account)) {
                trackEvent("click_next_verification", new EventParam("account_type", "mobile"));
                final ProgressHudDialog progressDialog = ProgressHudDialog.create(activity);
                progressDialog.show();
                progressDialog.setCancelable(false);
                // Mobile path: the sign-up request for this number must succeed before the code
                // screen is shown.
                Subscription subscription = AppSession.getInstance().getApiClient().createService(APIService.class, true).signUpObservable(account)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            // onCompleted does nothing here, so the dialog is closed only by
                            // onNext or onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ErrorMessageHelper.showError(activity, e);
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onNext(Object data) {
                                handleUser((User) data);
                            }

                            public void handleUser(User user) {
                                progressDialog.dismiss();
                                // The returned user's token is stored on the shared API client
                                // before step 2, so later calls from this flow carry it.
                                AppSession.getInstance().getApiClient().setToken(user.getToken());
                                ((RegisterActivity) activity).showStep(2, account);
                            }

                        });
                getSubscriptions().add(subscription);
            } else {
                activity.showToastRes(AppResources2.StringRes.blocklogin_register_error_mobile);
            }

        }
    }

    /**
     * Email profile form. registerInfo, accountText and the submit trigger come from
     * RegisterBaseFragment, and the account is created only when this form is submitted.
     */
    public static class CompleteEmailInfoFragment extends RegisterBaseFragment {
        public static CompleteEmailInfoFragment newInstance(String email) {
            CompleteEmailInfoFragment fragment = new CompleteEmailInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("email", email);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            // This runs after super.onCreateView, which returns the view whose accountText is
            // filled here.
            String email = getArguments().getString("email");
            accountText.setText(email);
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setTitle(activity.getString(AppResources2.StringRes.login_complete_info));
            return view;
        }

        @Override
        protected void onSubmit() {
            // The checks run in a fixed order: gender, nickname, email format, then password. Only
            // the first failure is reported, and nothing is sent.
            if (TextUtils.isEmpty(registerInfo.gender)) {
                activity.showToastRes(AppResources2.StringRes.blocklogin_submit_error_gender);
                return;
            }

            if (TextUtils.isEmpty(registerInfo.nick.trim())) {
                activity.showToastRes(AppResources2.StringRes.blocklogin_submit_error_nick);
                return;
            }

            if (!AccountValidator.getInstance().isEmail(registerInfo.email)) {
                activity.showToastRes(AppResources2.StringRes.blocklogin_submit_error_email);
                return;
            }

            // The password must have at least 6 characters: "12345" is rejected, "123456" passes,
            // and null or empty is rejected.
            if (TextUtils.isEmpty(registerInfo.password) || registerInfo.password.length() < 6) {
                activity.showToastRes(AppResources2.StringRes.blocklogin_submit_error_passwd);
                return;
            }
            final ProgressHudDialog progressDialog = ProgressHudDialog.create(activity);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Creates the account with the form data and flatMaps the new User through an optional
            // avatar upload. subscribeOn(io) runs the request and the blocking upload off the main
            // thread, and results come back on the main thread.
            Subscription subscription = AppSession.getInstance().getApiClient().createService(APIService.class, true).signUpObservable(
                    registerInfo.email, registerInfo.nick, registerInfo.password, registerInfo.gender, registerInfo.avatar
            ).flatMap(new Func1() {
                @Override
                public Object call(Object o) {
                    return onUserCreated((User) o);
                }

                // Stores the new user's token first, so the avatar update that follows is sent as
                // this user.
                public Observable<User> onUserCreated(final User user) {
                    AppSession.getInstance().getApiClient().setToken(user.getToken());
                    // An upload happens only when a local image was picked and no avatar URL is
                    // already set.
                    if (!TextUtils.isEmpty(registerInfo.localAvatarPath) && TextUtils.isEmpty(registerInfo.avatar)) {
                        // The file name is the avatar prefix plus the current time in
                        // milliseconds. For example, prefix "p" at 123 ms gives "p_123.jpg".
                        String avatarName = String.format("%s_%d.jpg", AppInfo.getAvatarPrefix(activity), System.currentTimeMillis());
                        boolean success = AppSession.getInstance().getUserRequest().getStorage()
                                .uploadFile(activity, registerInfo.localAvatarPath, avatarName, AppConfig.getInstance().getAppSecret(), false);
                        // If the upload fails, the user keeps the avatar returned by sign-up and
                        // the flow still succeeds.
                        if (success) {
                            user.setAvatar(String.format("http://%s/%s", AppConfig.getInstance().getAppKey(), avatarName));
                            // The result of updateUserAvatar is not used, and any exception is
                            // printed. A failure here therefore does not fail the sign-up.
                            try {
                                AppSession.getInstance().getApiClient().createService(APIService.class, true).updateUserAvatar(user.getAvatar());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    return Observable.just(user);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {

                @Override
                public void onCompleted() {
                    progressDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    progressDialog.dismiss();
                    ErrorMessageHelper.showError(activity, e);

                    // Only error code 10005 is singled out. For that code the activity is closed
                    // and the entered account is saved through AccountManager.saveLastAccount.
                    MyRetrofitError error = MyRetrofitError.buildMyRetrofitError(e);
                    if (error != null && error.getDetail().getErrorCode() == 10005) {
                        activity.finish();
                        AccountManager.saveLastAccount(accountText.getText().toString());
                    }

                }

                @Override
                public void onNext(Object data) {
                    handleUser((User) data);
                }

                // Success hands the user to finishLogin with the Email type. It then tracks
                // whether an avatar is set and which gender was chosen.
                public void handleUser(User user) {
                    progressDialog.dismiss();
                    ((LoginBaseActivity) activity).finishLogin(user, LoginType.Email);
                    trackEvent("click_sign_up_submit", new EventParam("avatar", TextUtils.isEmpty(user.getAvatar()) ? "false" : "true"),
                            new EventParam("gender", user.getGender()), new EventParam("accout_type", "Email"));
                }
            });
            getSubscriptions().add(subscription);
        }
    }

    /**
     * Mobile profile form, reached after code confirmation. It completes the profile of an already
     * registered user instead of creating one.
     */
    public static class CompleteMobileInfoFragment extends RegisterBaseFragment {
        /**
         * The User from code confirmation. It supplies the token, the mobile number shown, and the
         * fallback avatar.
         */
        private User user;

        public static CompleteMobileInfoFragment newInstance(User user) {
            CompleteMobileInfoFragment fragment = new CompleteMobileInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Read in onCreate, which the fragment lifecycle runs before onCreateView uses the
            // user.
            user = (User) getArguments().getSerializable("user");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setTitle(activity.getString(AppResources2.StringRes.login_complete_info));
            titleText.setText(activity.getString(AppResources2.StringRes.login_mobile_title));
            accountText.setText(user.getMobile());
            return view;
        }

        /**
         * There is no email check here because the account is the confirmed mobile number. The
         * other checks and their order match the email form.
         */
        @Override
        protected void onSubmit() {
            if (TextUtils.isEmpty(registerInfo.gender)) {
                activity.showToastRes(AppResources2.StringRes.blocklogin_submit_error_gender);
                return;
            }

            if (TextUtils.isEmpty(registerInfo.nick.trim())) {
                activity.showToastRes(AppResources2.StringRes.blocklogin_submit_error_nick);
                return;
            }

            if (TextUtils.isEmpty(registerInfo.password) || registerInfo.password.length() < 6) {
                activity.showToastRes(AppResources2.StringRes.blocklogin_submit_error_passwd);
                return;
            }
            final ProgressHudDialog progressDialog = ProgressHudDialog.create(activity);
            progressDialog.show();
            // uploadAvatar() is called directly inside onSubmit. The token is therefore set, and
            // the upload observable built, on the calling thread before subscribeOn takes effect
            // for the subscription.
            Subscription subscription = uploadAvatar().flatMap(new Func1() {
                @Override
                public Object call(Object o) {
                    return updateUserInfo((String) o);
                }

                // An uploaded key is prefixed with the app key host; the user's own avatar, which
                // uploadAvatar emits when nothing was uploaded, is kept as it is. Either is stored
                // on the user and sent with the profile update.
                public Observable<User> updateUserInfo(String avatarUrl) {
                    if (!TextUtils.equals(avatarUrl, user.getAvatar())) {
                        avatarUrl = String.format("http://%s/%s", AppConfig.getInstance().getAppKey(), avatarUrl);
                    }
                    user.setAvatar(avatarUrl);
                    return AppSession.getInstance().getApiClient().createService(APIService.class, true).updateUserCompleteObservable(
                            registerInfo.nick, registerInfo.password, registerInfo.gender, avatarUrl);

                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User>() {

                @Override
                public void onCompleted() {
                    progressDialog.dismiss();
                }

                @Override
                public void onError(Throwable e) {
                    progressDialog.dismiss();
                    ErrorMessageHelper.showError(activity, e);
                }

                @Override
                public void onNext(User user) {
                    handleUser(user);
                }

                // Success hands the updated user to finishLogin with the Mobile type and tracks
                // the same fields as the email form, with the account type "Phone".
                public void handleUser(User user) {
                    progressDialog.dismiss();
                    ((LoginBaseActivity) activity).finishLogin(user, LoginType.Mobile);
                    trackEvent("click_sign_up_submit", new EventParam("avatar", TextUtils.isEmpty(user.getAvatar()) ? "false" : "true"),
                            new EventParam("gender", user.getGender()), new EventParam("accout_type", "Phone"));
                }
            });
            getSubscriptions().add(subscription);
        }

        /**
         * Emits either the uploaded file name or the user's current avatar unchanged.
         * updateUserInfo tells the two apart by comparing the value with user.getAvatar().
         */
        private Observable<String> uploadAvatar() {
            AppSession.getInstance().getApiClient().setToken(user.getToken());
            // The same rule as the email form: upload only when a local image exists and no avatar
            // URL is set.
            if (!TextUtils.isEmpty(registerInfo.localAvatarPath) && TextUtils.isEmpty(registerInfo.avatar)) {
                String avatarName = String.format("%s_%d.jpg", AppInfo.getAvatarPrefix(activity), System.currentTimeMillis());
                return AppSession.getInstance().getUserRequest().getStorage()
                        .uploadAsync(activity, registerInfo.localAvatarPath, avatarName, AppConfig.getInstance().getAppSecret(), false);
            }
            // When nothing is uploaded, the current avatar is emitted. Even a null avatar then
            // compares equal in TextUtils.equals, so no host prefix is added and null is sent
            // unchanged.
            return Observable.just(user.getAvatar());
        }
    }
}
