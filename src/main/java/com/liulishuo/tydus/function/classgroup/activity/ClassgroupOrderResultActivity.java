/*
 * Confirms a successful class sign-up for the class passed under the klass extra. Its button opens
 * that class after a fixed three-second wait behind a progress dialog that cannot be cancelled.
 * The timer subscription is kept in a field so onDestroy can unsubscribe it and stop the delayed
 * navigation once the screen is gone.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;

import java.util.concurrent.TimeUnit;

import app.core.EventConstants;
import app.core.EventParam;
import app.core.ProgressHudDialog;
import com.liulishuo.tydus.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ClassgroupOrderResultActivity extends BaseFragmentActivity {
    private TextView titleText;
    private TextView submitButton;
    private Subscription timerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classgroup_order_success);
        initViews();
        showClassInfo();
    }

    @Override
    protected void onDestroy() {
        // Only the most recent timer is held here, because each button tap replaces the field.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(getString(R.string.classgroup_pay_success));

        titleText = (TextView) findViewById(R.id.classgroup_title_text);
        submitButton = (TextView) findViewById(R.id.submit_btn);
    }

    private void showClassInfo() {
        // The key must match the one written by launch; klass is final so the click and timer
        // callbacks can capture it.
        final UserKlass klass = (UserKlass) getIntent().getSerializableExtra("klass");
        setPageInfo(EventConstants.PAGE,
                "class_successfully_signed_up",
                new EventParam("class_id", klass.getId()));
        titleText.setText(klass.getTitle());
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final ProgressHudDialog dialog = ProgressHudDialog.create(currentActivity);
                dialog.setText(getString(R.string.classgroup_orser_result_waiting_msg));
                dialog.setCancelable(false);
                dialog.show();
                // The timer emits once, with value 0, after 3000 ms on the io scheduler, and is
                // observed on the main thread so the dialog and the navigation touch the UI there.
                timerSubscription = Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long num) {
                                handleTimerFinished(num);
                            }

                            // This screen is not finished, so it stays beneath the class screen.
                            public void handleTimerFinished(Long num) {
                                dialog.dismiss();
                                ClassgroupActivity.launch(currentActivity, klass);
                                trackEvent("click_enter_class");
                            }
                        });
            }
        });
    }

    public static void launch(BaseFragmentActivity activity, UserKlass klass) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("klass", klass);
        activity.openActivityWithBundle(ClassgroupOrderResultActivity.class, bundle);
    }

}
