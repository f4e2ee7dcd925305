/*
 * Checks a password against the server for a given mobile number and, when it is accepted, opens
 * the mobile binding screen. launch stores the mobile and the fromorder flag. The text watcher
 * enables submit for any non-blank input, and the submit handler sends the trimmed text to
 * verifyPassword, whose reply is parsed as JSON with a boolean result field.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.function.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.ui.widget.ClearEditText;

import app.core.AppSession;
import app.core.ErrorMessages;
import app.core.ProgressHudDialog;
import com.liulishuo.tydus.R;
import app.core.SimpleSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ClassgroupBindVerifyActivity extends BaseFragmentActivity {
    private ClearEditText passwordEdit;
    private Button submitButton;
    private boolean fromOrder = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classgroup_bind_verify);
        setupViews();
        // Read after setupViews; the flag is only needed once a reply arrives.
        fromOrder = getIntent().getBooleanExtra("fromorder", false);
    }

    private void setupViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.classgroup_verify_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                ClassgroupBindVerifyActivity.this.onBackPressed();
            }
        });
        passwordEdit = (ClearEditText) findViewById(R.id.password_edit);
        passwordEdit.addTextChangedListener(new TextWatcher() {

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
                // The trimmed password text is passed on; blank or whitespace-only input cannot
                // reach here because the button is disabled then.
                String phone = passwordEdit.getText().toString().trim();
                verifyPassword(phone);
            }
        });
    }

    private void verifyPassword(String password) {
        // The mobile comes from the extra set by launch; getStringExtra gives null when the
        // activity is opened without it.
        String mobile = getIntent().getStringExtra("mobile");
        final ProgressHudDialog dialog = ProgressHudDialog.create(currentActivity);
        dialog.show();
        Subscription subscription =
                AppSession.getInstance().getApiClient()
                        .createService(ClassgroupApiService.class)
                        .verifyPassword(mobile, password)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber() {

                            @Override public void onNext(Object o) {
                                // The result is cast to a retrofit Response so its raw body can be
                                // read.
                                handleResponse((Response) o);
                            }

                            @Override public void onError(Throwable e) {
                                dialog.dismiss();
                                currentActivity.showToastText(ErrorMessages.getMessage(e));
                            }

                            public void handleResponse(Response response) {
                                // Dismissed first so the dialog closes whether or not the JSON
                                // parses.
                                dialog.dismiss();
                                try {
                                    TypedByteArray typedByteArray =
                                            (TypedByteArray) response.getBody();
                                    // The body must be a TypedByteArray for the cast to succeed,
                                    // and its bytes are decoded with the platform default charset.
                                    String json =
                                            new String(typedByteArray.getBytes());
                                    JSONObject jsonObject = new JSONObject(json);
                                    // getBoolean throws JSONException when result is absent or not
                                    // a boolean. That exception is caught below and only printed,
                                    // leaving the user on this screen without a message.
                                    boolean result = jsonObject.getBoolean("result");
                                    if (result) {
                                        // fromOrder is forwarded, so the binding screen and the
                                        // screen after it keep the same flag.
                                        ClassgroupBindMobileActivity.launch(currentActivity, fromOrder);
                                    } else {
                                        // A false result shows a fixed toast and leaves the
                                        // entered text in place for another try.
                                        currentActivity.showToastText("密码不正确");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
        addSubscription(subscription);
    }

    private void updateSubmitState() {
        // Whitespace-only input counts as empty, so the button stays disabled.
        if (passwordEdit.getText().toString().trim().length() > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * onCreate and verifyPassword read back the two extras written here.
     */
    public static void launch(BaseFragmentActivity activity, String mobileNumber, boolean fromOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobileNumber);
        bundle.putBoolean("fromorder", fromOrder);
        activity.openActivityWithBundle(ClassgroupBindVerifyActivity.class, bundle);
    }
}
