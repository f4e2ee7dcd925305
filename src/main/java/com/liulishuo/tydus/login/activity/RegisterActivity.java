/*
 * Runs a sign-up flow inside one activity by swapping fragments into content_layout. A phone
 * number or email is entered first. An email is confirmed in a dialog and goes straight to the
 * email profile form. A phone number sends a sign-up request, then shows a verification-code
 * screen, then the phone profile form. The API factory's token is shared state: it is set from the
 * User each server step returns, before the next requests are built from that factory. Both
 * profile forms end by uploading an optional avatar, passing the user to finishLogin and logging a
 * tracking event.
 */
package com.liulishuo.tydus.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.liulishuo.frame.api.MyRetrofitError;
import com.liulishuo.tydus.login.api.APIService;
import com.liulishuo.tydus.login.model.LoginType;
import com.liulishuo.tydus.model.common.User;

import common.AppComponent;
import common.AppConfig;
import common.AppInfo;
import common.ErrorHandler;
import common.InputBaseFragment;
import common.LoadingDialog;
import common.R;
import common.RegisterBaseFragment;
import common.ServerCall;
import common.ThemeHelper;
import common.UmsContext;
import common.UmsEvent;
import common.Validator;
import common.VerificationBaseFragment;
import common.WebNavigator;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Hosts the registration fragments. The nested fragments move the flow forward by casting their
 * activity to RegisterActivity and calling its private step methods, so they only work while
 * attached to this activity.
 */
public class RegisterActivity extends LoginBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, because theme changes made after the layout
        // is inflated do not restyle views that already exist.
        ThemeHelper.apply(activity, R.style.BaseTheme);
        setContentView(R.layout.login_register);
        initView();
        // This runs only on a first create; on recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            showStep(1, null);
        }
    }

    /**
     * Sets the toolbar as the action bar with the register title and an up arrow. Tapping the
     * arrow goes through onBackPressed, so it acts exactly like the system back button.
     */
    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.login_register_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Replaces the account-input step with the email profile form and skips verification entirely.
     * Like showStep, it replaces the fragment without adding a back-stack entry.
     */
    private void showEmailCompleteFragment(String email) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_layout, EmailInfoFragment.newInstance(email));
        transaction.commit();
    }


    // 1: account input, 2: verification code, otherwise: mobile account info
    private void showStep(int step, Object obj) {
        // obj must match the step: a String account for step 2, and a User for any value other
        // than 1 or 2 (the flow passes 3). A wrong type throws ClassCastException at the cast.
        // Each step replaces the previous fragment without a back-stack entry.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (step) {
            case 1:
                transaction.replace(R.id.content_layout, AccountInputFragment.newInstance());
                break;
            case 2:
                transaction.replace(R.id.content_layout, VerificationCodeFragment.newInstance((String) obj));
                break;
            default:
                transaction.replace(R.id.content_layout, MobileInfoFragment.newInstance((User) obj));
        }
        // Committed right away. Callers reach this from click handlers and main-thread Rx
        // callbacks.
        transaction.commit();
    }

    /**
     * First step. The user types one string that may be a phone number or an email. Submit stays
     * disabled while the trimmed text is empty, and the string is classified only when Submit is
     * pressed.
     */
    public static class AccountInputFragment extends InputBaseFragment {

        /**
         * A packaged asset page, opened through WebNavigator when the agreement line is tapped.
         */
        private final String agreementUrl = "file:///android_asset/tydus_agreement.html";
        private EditText phoneEmailEdit;
        private Button submitButton;

        public static AccountInputFragment newInstance() {
            return new AccountInputFragment();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Sets the tracking context for this page, so later doUmsAction calls are logged under
            // sign-up.
            initUmsContext(UmsContext.SIGN_UP,
                    "sign_up_phone_or_email");

            View view = inflater.inflate(R.layout.login_register_common, container, false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.login_register_title));

            phoneEmailEdit = (EditText) view.findViewById(R.id.phone_email_edit);

            // register a onTouchListener and deal with the touchEvent
            phoneEmailEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger-up event is checked. Index 2 of getCompoundDrawables is the
                    // right-hand drawable, which updateButtonState sets only while there is text
                    // and the field has focus. A release whose raw x is at least getRight minus
                    // the icon width counts as a tap on the clear icon. For example, with getRight
                    // 1000 and a 48-wide icon the threshold is 952: x 960 clears the field and x
                    // 900 falls through.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (phoneEmailEdit.getCompoundDrawables()[2] != null) {
                            boolean isClean = event.getRawX() >= (
                                    phoneEmailEdit.getRight() - phoneEmailEdit.getCompoundDrawables()[2].getBounds().width()
                            );
                            if (isClean) {
                                phoneEmailEdit.setText("");
                                // Returning true consumes this release, so the EditText does not
                                // also handle it. Every other touch returns false and reaches the
                                // field normally.
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });

            phoneEmailEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every edit, including the clear above, recomputes the clear icon and the
                    // button state.
                    updateButtonState();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // do nothing
                }
            });

            submitButton = (Button) view.findViewById(R.id.submit_btn);
            // Starts disabled because the field starts empty. onTextChanged enables it once text
            // exists.
            submitButton.setEnabled(false);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed so leading or trailing spaces do not make a valid email or number
                    // fail validation.
                    String account = phoneEmailEdit.getText().toString().trim();
                    submitAccount(account);
                }
            });

            TextView protocolTextView = (TextView) view.findViewById(R.id.protocol_text);
            // Renders the agreement notice as HTML, with the agreement title shown in the accent
            // color. The whole line is clickable.
            protocolTextView.setText(Html.fromHtml("点击“下一步”按钮，即表示同意 <font color=#4cb5ab>《星辰课堂服务使用协议》</font>"));
            protocolTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // show protocol
                    WebNavigator.open(activity, agreementUrl, activity.getString(R.string.login_protocal_title));
                }
            });

            return view;
        }

        /**
         * The drawable's bounds are set from its minimum size on every call, because
         * setCompoundDrawables draws nothing for a drawable without bounds. The icon shows only
         * when the trimmed text is non-empty and the field is focused. The button only needs
         * non-empty text; format checks wait for submitAccount.
         */
        private void updateButtonState() {
            String account = phoneEmailEdit.getText().toString().trim();
            Drawable drawable = getResources().getDrawable(R.drawable.icon_close_grey_24dp);
            drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            if (account.length() > 0 && phoneEmailEdit.isFocused()) {
                phoneEmailEdit.setCompoundDrawables(null, null, drawable, null);
            } else {
                phoneEmailEdit.setCompoundDrawables(null, null, null, null);
            }

            submitButton.setEnabled(account.length() > 0);
        }

        /**
         * Email is tested before mobile, so a string both validators accepted would take the email
         * path. The email path needs only a confirmation dialog. The mobile path needs a server
         * round trip before moving on.
         */
        private void submitAccount(final String account) {
            // check input is email or mobile phone
            if (Validator.getInstance().isValidEmail(account)) {
                doUmsAction("click_next_verification",
                        new UmsEvent("account_type",
                                "email"));
                // email pattern
                AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                        AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                // The message ends with the account so the user can check it. The negative button
                // only dismisses and logs, leaving the text in place for editing. The positive
                // button replaces this fragment with the email profile form.
                builder.setTitle(activity.getString(R.string.login_email_for_sure_title))
                        .setMessage(activity.getString(R.string.login_email_for_sure_msg) + account)
                        .setNegativeButton(activity.getString(R.string.login_email_for_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        doUmsAction("click_back_revise_email");
                                    }
                                })
                        .setPositiveButton(activity.getString(R.string.login_email_for_sure),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // go to next page
                                        ((RegisterActivity) activity).showEmailCompleteFragment(account);
                                        dialogInterface.dismiss();
                                        doUmsAction("click_next_more_info");
                                    }
                                });
                AlertDialog dialog = builder.create();
                // Back or a tap outside also closes the dialog, but neither logs
                // click_back_revise_email; only the button does.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            } else if (Validator.getInstance().isValidMobile(account)){
                doUmsAction("click_next_verification",
                        new UmsEvent("account_type",
                                "mobile"));

                // The loading dialog is made non-cancelable so no second request can start. It is
                // dismissed in onUserReady or onError; onCompleted does nothing here.
                final LoadingDialog loadingDialog = LoadingDialog.create(activity);
                loadingDialog.show();
                loadingDialog.setCancelable(false);
                // Results are observed on the main thread because the callbacks touch dialogs and
                // fragment transactions.
                Subscription s = AppComponent.get().getApiFactory().create(APIService.class, true)
                        .signUpObservable(account)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                ErrorHandler.handle(activity, e);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onNext(Object object) {
                                User user = (User) object;
                                onUserReady(user);
                            }

                            public void onUserReady(User user) {
                                loadingDialog.dismiss();
                                // Stores the returned user's token in the shared factory before
                                // switching to the code screen. That screen builds its
                                // confirmationToken request from this factory afterwards.
                                AppComponent.get().getApiFactory().setToken(user.getToken());
                                ((RegisterActivity) activity).showStep(2, account);
                            }
                        });
                // Held in the fragment's composite subscription rather than dropped.
                getCompositeSubscription().add(s);
            } else {
                // Reached when neither the email nor the mobile validator accepts the text.
                activity.showToast(R.string.blocklogin_register_error_mobile);
            }
        }
    }

    /**
     * Second step of the phone path. The account travels in the arguments under "account", and
     * this class supplies the submitCode and resendCode overrides of its base class.
     */
    public static class VerificationCodeFragment extends VerificationBaseFragment {
        public static VerificationCodeFragment newInstance(String account) {
            VerificationCodeFragment fragment = new VerificationCodeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("account", account);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The tracking context is set before the base class's onCreate runs.
            initUmsContext(UmsContext.SIGN_UP,
                    "sign_up_phone_enter_vcode");
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void submitCode(final String account, String verificationCode) {
            doUmsAction("click_next_more_info");

            final LoadingDialog loadingDialog = LoadingDialog.create(activity);
            loadingDialog.show();
            loadingDialog.setCancelable(false);
            // Sends the code with the literal purpose "signup". The emitted User becomes step 3's
            // argument; its token and mobile number are read there.
            Subscription s = AppComponent.get().getApiFactory().create(APIService.class, true)
                    .confirmationToken(verificationCode, "signup")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorHandler.handle(activity, e);
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onNext(Object object) {
                            User user = (User) object;
                            onUserReady(user);
                        }

                        public void onUserReady(User user) {
                            loadingDialog.dismiss();
                            ((RegisterActivity) activity).showStep(3, user);
                        }
                    });

            getCompositeSubscription().add(s);
        }

        @Override
        protected void resendCode(final String account) {
            // Resending repeats the first-step sign-up call for the same account. Only a
            // successful emission restarts the base class countdown; an error shows the handled
            // error and leaves the countdown as it was.
            doUmsAction("click_send_again");

            LoadingDialog loadingDialog = LoadingDialog.create(activity);
            loadingDialog.show();
            loadingDialog.setCancelable(false);
            Subscription s = AppComponent.get().getApiFactory().create(APIService.class, true)
                    .signUpObservable(account)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorHandler.handle(activity, e);
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onNext(Object object) {
                            loadingDialog.dismiss();
                            startCountdown();
                        }
                    });

            getCompositeSubscription().add(s);
        }
    }

    /**
     * Phone profile form. Collects gender, nick, password and an optional avatar for the User
     * confirmed in step 2, then updates that account in one request.
     */
    public static class MobileInfoFragment extends RegisterBaseFragment {
        /**
         * Set from the arguments in onCreate. It supplies the token, the displayed mobile number
         * and the fallback avatar.
         */
        private User user;

        public static MobileInfoFragment newInstance(User user) {
            MobileInfoFragment fragment = new MobileInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", user);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Read from the arguments, which the framework keeps across recreation, so the user is
            // back after a restart. It must be set before onCreateView reads user.getMobile.
            user = (User) getArguments().getSerializable("user");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // super builds the shared form. titleText and accountText are filled only after it
            // returns.
            View view = super.onCreateView(inflater, container, savedInstanceState);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(activity.getString(R.string.login_complete_info));
            titleText.setText(activity.getString(R.string.login_mobile_title));
            accountText.setText(user.getMobile());

            return view;
        }

        /**
         * Checks run in this order: gender, nick, password. The first failure shows its toast and
         * returns. The password needs at least 6 characters: "abc12" (5) is rejected and "abc123"
         * passes. The nick is trimmed only for the emptiness test; the untrimmed value is what
         * gets sent.
         */
        @Override
        protected void submit() {
            // check values
            if (TextUtils.isEmpty(registerInfo.gender)) {
                activity.showToast(R.string.blocklogin_submit_error_gender);
                return;
            }
            if (TextUtils.isEmpty(registerInfo.nick.trim())) {
                activity.showToast(R.string.blocklogin_submit_error_nick);
                return;
            }
            if (TextUtils.isEmpty(registerInfo.password) || registerInfo.password.length() < 6) {
                activity.showToast(R.string.blocklogin_submit_error_passwd);
                return;
            }

            // let's submit
            final LoadingDialog loadingDialog = LoadingDialog.create(activity);
            loadingDialog.show();
            // The chain uploads the avatar or reuses the existing one, then sends nick, password,
            // gender and avatar in one profile update. subscribeOn(io) keeps the upload and the
            // request off the main thread, and results come back on the main thread.
            Subscription s = uploadAvatarIfNeeded().flatMap(new Func1<String, Observable<User>>() {
                @Override
                public Observable<User> call(String avatar) {
                    return updateWithAvatar(avatar);
                }
                public Observable<User> updateWithAvatar(String avatar) {
                    // Also stored on the held user. The User given to finishLogin is the one the
                    // update emits, not this one.
                    user.setAvatar(avatar);
                    return AppComponent.get().getApiFactory().create(APIService.class, true)
                            .updateUserCompleteObservable(registerInfo.nick, registerInfo.password,
                                    registerInfo.gender, avatar);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            ErrorHandler.handle(activity, e);
                        }

                        @Override
                        public void onNext(Object object) {
                            User user = (User) object;
                            onUserReady(user);
                        }

                        public void onUserReady(User user) {
                            loadingDialog.dismiss();
                            ((LoginBaseActivity) activity).finishLogin(user, LoginType.Mobile);
                            // Logged after finishLogin. The avatar flag comes from the returned
                            // user, so it is "true" only when the server's user has a non-empty
                            // avatar.
                            doUmsAction("click_sign_up_submit",
                                    new UmsEvent("avatar",
                                            !TextUtils.isEmpty(user.getAvatar()) ? "true" : "false"),
                                    new UmsEvent("gender",
                                            user.getGender()),
                                    new UmsEvent("accout_type",
                                            "Phone"));
                        }
                    });

            getCompositeSubscription().add(s);
        }

        private Observable<String> uploadAvatarIfNeeded() {
            AppComponent.get().getApiFactory().setToken(user.getToken());
            if (!TextUtils.isEmpty(registerInfo.avatarPath) && TextUtils.isEmpty(registerInfo.avatar)) {
                String avatarKey = String.format("%s_%d.jpg",
                        AppInfo.getDeviceId(activity), System.currentTimeMillis());
                return AppComponent.get().getStorageManager().getUploader().uploadFileObservable(activity,
                        registerInfo.avatarPath, avatarKey, AppConfig.get().getAvatarBucket(),
                        false).map(new Func1<String, String>() {
                            @Override
                            public String call(String key) {
                                return String.format("http://%s/%s", AppConfig.get().getAvatarHost(), key);
                            }
                        });
            } else {
                return Observable.just(user.getAvatar());
            }
        }
    }

    /**
     * Email profile form. Unlike the phone form, it creates the account itself with one sign-up
     * call carrying all profile fields, then adds the avatar afterwards.
     */
    public static class EmailInfoFragment extends RegisterBaseFragment {

        public static EmailInfoFragment newInstance(String email) {
            EmailInfoFragment fragment = new EmailInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("email", email);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            String email = getArguments().getString("email");
            // Shows the email passed from step 1. On error code 10005, this displayed text is what
            // gets passed to ServerCall.showAccountExists.
            accountText.setText(email);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(activity.getString(R.string.login_complete_info));

            return view;
        }

        /**
         * Checks run in this order: gender, nick, email, password. The first failure shows its
         * toast and returns. registerInfo.account is validated again as an email here, and the
         * password needs at least 6 characters.
         */
        @Override
        protected void submit() {
            // check values
            if (TextUtils.isEmpty(registerInfo.gender)) {
                activity.showToast(R.string.blocklogin_submit_error_gender);
                return;
            }
            if (TextUtils.isEmpty(registerInfo.nick.trim())) {
                activity.showToast(R.string.blocklogin_submit_error_nick);
                return;
            }
            if (!Validator.getInstance().isValidEmail(registerInfo.account)) {
                activity.showToast(R.string.blocklogin_submit_error_email);
                return;
            }
            if (TextUtils.isEmpty(registerInfo.password) || registerInfo.password.length() < 6) {
                activity.showToast(R.string.blocklogin_submit_error_passwd);
                return;
            }

            // let's submit
            LoadingDialog loadingDialog = LoadingDialog.create(activity);
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            // Sign-up sends account, nick, password, gender and any already-remote avatar. The
            // flatMap then runs handleSignUp on the io thread chosen by subscribeOn.
            Subscription s = AppComponent.get().getApiFactory().create(APIService.class, true)
                .signUpObservable(registerInfo.account, registerInfo.nick,
                    registerInfo.password, registerInfo.gender, registerInfo.avatar)
                .flatMap(new Func1<User, Observable<User>>() {
                    @Override
                    public Observable<User> call(User user) {
                        return handleSignUp(user);
                    }

                    // Runs on the io thread, so the blocking upload below stays off the main
                    // thread. The token is set first so the avatar update is built after it.
                    // Neither a failed upload nor a failing update stops the chain: the user is
                    // emitted either way.
                    public Observable<User> handleSignUp(User user) {
                        AppComponent.get().getApiFactory().setToken(user.getToken());
                        if (!TextUtils.isEmpty(registerInfo.avatarPath) && TextUtils.isEmpty(registerInfo.avatar)) {
                            String avatarKey = String.format("%s_%d.jpg",
                                    AppInfo.getDeviceId(activity), System.currentTimeMillis());
                            // Synchronous upload that reports success as a boolean. The avatar URL
                            // is set on the user only when it returns true.
                            boolean uploaded = AppComponent.get().getStorageManager().getUploader().uploadFile(activity,
                                    registerInfo.avatarPath, avatarKey, AppConfig.get().getAvatarBucket(), false);

                            if (uploaded) {
                                user.setAvatar(String.format("http://%s/%s", AppConfig.get().getAvatarHost(), avatarKey));

                                // Any exception from the avatar update is caught and printed, so
                                // the account creation still ends in finishLogin.
                                try {
                                    AppComponent.get().getApiFactory().create(APIService.class, true)
                                            .updateUserAvatar(user.getAvatar());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Always emits the signed-up user, with or without the new avatar.
                        return Observable.just(user);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Subscriber() {
                            @Override
                            public void onCompleted() {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                ErrorHandler.handle(activity, e);
                                // After the generic error handling, a server error code of 10005
                                // closes the activity and passes the displayed email to
                                // ServerCall.showAccountExists. A null parse result or any other
                                // code leaves the form open for another try.
                                MyRetrofitError error = MyRetrofitError.buildMyRetrofitError(e);
                                if (error != null && error.getDetail().getErrorCode() == 10005) {
                                    activity.finish();
                                    ServerCall.showAccountExists(accountText.getText().toString());
                                }
                            }

                            @Override
                            public void onNext(Object object) {
                                User user = (User) object;
                                onUserReady(user);
                            }

                            public void onUserReady(User user) {
                                loadingDialog.dismiss();
                                ((LoginBaseActivity) activity).finishLogin(user, LoginType.Email);
                                // Logged after finishLogin. The account type is "Email", and the
                                // avatar flag reflects the user emitted by handleSignUp.
                                doUmsAction("click_sign_up_submit",
                                        new UmsEvent("avatar",
                                                !TextUtils.isEmpty(user.getAvatar()) ? "true" : "false"),
                                        new UmsEvent("gender",
                                                user.getGender()),
                                        new UmsEvent("accout_type",
                                                "Email"));
                            }
                        });

            getCompositeSubscription().add(s);
        }
    }
}
