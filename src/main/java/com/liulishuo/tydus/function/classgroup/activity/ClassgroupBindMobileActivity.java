/*
 * Collects a mobile number for class group binding, submits it to the bind API, then hands off to
 * the security code screen. setupViews wires the toolbar, an input that enables submit only while
 * its trimmed text is non-empty, and the submit handler. fillPhoneFromUser then prefills a
 * confirmed number from the session and reads the fromorder flag, which launch stores and which is
 * passed on after a successful bind.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.function.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.tydus.ui.widget.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AppSession;
import app.core.ErrorMessages;
import app.core.EventConstants;
import app.core.ProgressHudDialog;
import com.liulishuo.tydus.R;
import app.core.SimpleSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ClassgroupBindMobileActivity extends BaseFragmentActivity {
    private ClearEditText phoneEdit;
    private Button submitButton;
    private boolean fromOrder = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classgroup_bind_mobile);
        setPageInfo(EventConstants.CLASSGROUP_CATEGORY, "phone_binding");
        setupViews();
        // Runs after setupViews because it writes into phoneEdit; setting the text fires the
        // watcher, so a prefilled number also enables submit.
        fillPhoneFromUser();
    }

    private void setupViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.classgroup_bind_mobile_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                ClassgroupBindMobileActivity.this.onBackPressed();
            }
        });
        phoneEdit = (ClearEditText) findViewById(R.id.phone_email_edit);
        phoneEdit.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override public void afterTextChanged(Editable s) {
            }
        });
        submitButton = (Button) findViewById(R.id.submit_btn);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                String phone = phoneEdit.getText().toString().trim();
                requestBind(phone);
            }
        });
    }

    private void fillPhoneFromUser() {
        User user = AppSession.getInstance().getCurrentUser();
        // Only a non-empty number that the session user has confirmed is copied in; otherwise the
        // field stays as laid out.
        if (user != null && !TextUtils.isEmpty(user.getMobile()) && user.isMobileConfirmed()) {
            phoneEdit.setText(user.getMobile());
        }
        String text = phoneEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // Puts the cursor after the last character so typing continues the prefilled number.
            phoneEdit.setSelection(text.length());
        }
        fromOrder = getIntent().getBooleanExtra("fromorder", false);
    }

    private void requestBind(final String mobile) {
        // The pattern check happens on submit, not in the watcher, so the button can be enabled
        // for input that is then rejected with a toast.
        if (!isValidPhone(mobile)) {
            currentActivity.showToastText(getString(R.string.classgroup_order_warn_wrongnum));
            return;
        }
        // The progress dialog stays cancelable; both onError and onBound dismiss it.
        final ProgressHudDialog dialog = ProgressHudDialog.create(currentActivity);
        dialog.show();
        dialog.setCancelable(true);
        // Uses the two-argument createService with true, and observes results on the main thread
        // because the callbacks show toasts and start an activity.
        Subscription subscription = AppSession.getInstance().getApiClient()
                .createService(ClassgroupApiService.class, true)
                .bindMobile("mobile", "binding", mobile).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {

                    @Override public void onNext(Object o) {
                        onBound((User) o);
                    }

                    @Override public void onError(Throwable e) {
                        currentActivity.showToastText(ErrorMessages.getMessage(e));
                        dialog.dismiss();
                    }

                    // The returned user is not read; only the mobile from the enclosing call and
                    // the fromOrder flag go to the next screen.
                    public void onBound(User user) {
                        ClassgroupSecurityCodeActivity.launch(currentActivity, mobile, fromOrder);
                        dialog.dismiss();
                    }
                });
        // Handed to the base activity through addSubscription rather than kept in a field.
        addSubscription(subscription);
    }

    private void updateSubmitState() {
        if (phoneEdit.getText().toString().trim().length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Accepts exactly 11 digits starting with 1. The second digit is 3, 4, 5 or 8 followed by any
     * digit, or 7 followed by 0, 6, 7 or 8. For example, 13812345678 matches, while 17112345678
     * and 1381234567 do not. The click handler has already trimmed the input.
     */
    private boolean isValidPhone(String phone) {
        String regexExpression = "^1([3458][0-9]|7[0678])\\d{8}$";
        Pattern pattern = Pattern.compile(regexExpression);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    public static void launch(BaseFragmentActivity activity, boolean fromOrder) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromorder", fromOrder);
        activity.openActivityWithBundle(ClassgroupBindMobileActivity.class, bundle);
    }
}
