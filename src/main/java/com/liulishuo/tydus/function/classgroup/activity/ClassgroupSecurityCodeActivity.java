/*
 * Verifies the code sent to a mobile number during binding, then stores the returned user and
 * returns to either the settings screen or the order screen. The screen assumes a code was sent
 * just before it opened, so onCreate starts the 60-second resend lockout right away. The resend
 * button calls bindMobile and restarts that lockout only on success. The submit button stays
 * disabled while the trimmed input is empty, and submitting calls verifyToken. The countdown timer
 * is shared by these paths, and it is cancelled before each restart and in onDestroy.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.function.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.tydus.ui.widget.ClearEditText;

import app.core.AppSession;
import app.core.EventConstants;
import app.core.ProgressHudDialog;
import app.core.ErrorMessages;
import com.liulishuo.tydus.R;
import app.core.SimpleSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ClassgroupSecurityCodeActivity extends BaseFragmentActivity {
    private ClearEditText codeEdit;
    private Button submitButton;
    private TextView accountText;
    private Button resendButton;
    private String mobileNum;
    /**
     * Chooses where a verified user goes next: false returns to settings, true returns to the
     * order screen.
     */
    private boolean fromOrder = false;

    private ResendCountDownTimer resendTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classgroup_bind_security_code);
        setPageInfo(EventConstants.PAGE, "order_code_verify");

        // Both extras use the keys that launch writes, and a missing fromorder flag counts as
        // false.
        mobileNum = getIntent().getStringExtra("mobilenum");
        fromOrder = getIntent().getBooleanExtra(("fromorder"),false);
        initViews();
        startResendCountdown();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.classgroup_security_code_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        codeEdit = (ClearEditText) findViewById(R.id.checkcode_edit);
        // Only onTextChanged does any work: every edit, including the clear done before a resend,
        // re-evaluates the submit button.
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        submitButton = (Button) findViewById(R.id.checkcode_submit_btn);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String codeStr = codeEdit.getText().toString().trim();
                // Also rejects input that is only whitespace, which the trimming in
                // updateSubmitButton already keeps disabled.
                if (TextUtils.isEmpty(codeStr)) {
                    currentActivity.showToastText(getString(R.string.classgroup_security_code_input_tips));
                    return;
                }
                verifyCode(codeStr);
                trackEvent("click_code_confirm");
            }
        });

        accountText = (TextView) findViewById(R.id.account_text);
        resendButton = (Button) findViewById(R.id.checkcode_resend_btn);
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field first disables submit through the text watcher, so an old
                // code is not sent while a new one is on its way.
                codeEdit.setText("");
                requestBindCode(mobileNum);
                trackEvent("click_code_resend");
            }
        });
    }

    private void requestBindCode(String mobileNo) {
        final ProgressHudDialog dialog = ProgressHudDialog.create(currentActivity);
        dialog.show();
        dialog.setCancelable(true);
        ClassgroupApiService apiService = AppSession.getInstance().getApiClient()
                .getService(ClassgroupApiService.class, true);
        Subscription subscription = apiService.bindMobile("mobile",
                "binding", mobileNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBindSuccess((User) o);
                    }

                    // Both outcomes dismiss this per-call dialog, but only success restarts the
                    // countdown; after an error the resend button keeps its previous state.
                    public void handleBindSuccess(User user) {
                        startResendCountdown();
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        currentActivity.showToastText(ErrorMessages.getMessage(e));
                        dialog.dismiss();
                    }
                });

        addSubscription(subscription);
    }

    private void verifyCode(String code) {
        final ProgressHudDialog dialog = ProgressHudDialog.create(currentActivity);
        dialog.show();
        dialog.setCancelable(true);
        ClassgroupApiService apiService = AppSession.getInstance()
                .getApiClient().getDefaultService(ClassgroupApiService.class);
        Subscription subscription = apiService.verifyToken(code, "binding")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleVerifySuccess((User) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        currentActivity.showToastText(ErrorMessages.getMessage(e));
                        dialog.dismiss();
                    }

                    // The user is saved in AppSession before navigating. The target is resolved by
                    // class name, and CLEAR_TOP with SINGLE_TOP brings an existing instance of it
                    // forward and drops the screens above it. If the name cannot be resolved, the
                    // exception is only printed and this screen stays open.
                    public void handleVerifySuccess(User user) {
                        dialog.dismiss();
                        AppSession.getInstance().setUser(user);
                        try {
                            Class cls;
                            if(!fromOrder){
                                cls = Class.forName("com.liulishuo.tydus.function.setting.activity.SettingActivity");
                            }else {
                                cls = Class.forName("com.liulishuo.tydus.function.classgroup.activity.ClassgroupOrderActivity");
                            }

                            Intent intent = new Intent(ClassgroupSecurityCodeActivity.this, cls);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            currentActivity.finish();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Declared non-static so its callbacks can update resendButton directly.
     */
    class ResendCountDownTimer extends CountDownTimer {
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            resendButton.setText(R.string.classgroup_security_code_resend);
            resendButton.setEnabled(true);
        }

        @Override
        public void onTick(long l) {
            // Shows whole seconds left by integer division: 59800 ms remaining prints 59, and
            // anything under 1000 ms prints 0.
            String text = String.format("%d秒后重新发送", l / 1000);
            resendButton.setText(text);
        }
    }

    /**
     * Cancelling the previous timer first keeps two timers from writing to the button at once. The
     * button stays disabled for the full 60000 ms, ticking every 1000 ms, until onFinish enables
     * it again.
     */
    private void startResendCountdown() {
        accountText.setText(mobileNum);
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new ResendCountDownTimer(60 * 1000, 1000);
        resendTimer.start();
        resendButton.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they do not update a destroyed screen.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    private void updateSubmitButton() {
        String currentText = codeEdit.getText().toString().trim();
        if (currentText.length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Writes the extras that onCreate reads.
     */
    public static void launch(BaseFragmentActivity activity, String mobileNum, boolean fromOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("mobilenum", mobileNum);
        bundle.putBoolean("fromorder",fromOrder);
        activity.openActivityWithBundle(ClassgroupSecurityCodeActivity.class, bundle);
    }

}
