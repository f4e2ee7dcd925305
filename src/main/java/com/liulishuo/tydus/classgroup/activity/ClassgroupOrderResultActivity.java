/*
 * Shows a payment-success page for the class passed in the intent, with a button that shows a
 * non-cancelable waiting dialog for three seconds and then opens that class group. The timer's
 * subscription is kept in a field so onDestroy can unsubscribe it, which stops the delayed launch
 * if the screen is destroyed first.
 */
package com.liulishuo.tydus.classgroup.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.model.classgroup.UserKlass;
import com.liulishuo.tydus.uicontrol.widget.RoundImageView;

import java.util.concurrent.TimeUnit;

import common.LoadingDialog;
import common.R;
import common.UmsContext;
import common.UmsEvent;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ClassgroupOrderResultActivity extends BaseFragmentActivity {

    private TextView titleText;
    private RoundImageView courseImage;
    private TextView submitButton;
    /**
     * Null until the button is tapped, which is why onDestroy checks it.
     */
    private Subscription timerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classgroup_order_success);
        initView();
        loadKlass();
    }

    private void initView() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(getString(R.string.classgroup_pay_success));

        titleText = (TextView) findViewById(R.id.classgroup_title_text);
        courseImage = (RoundImageView) findViewById(R.id.image);
        submitButton = (TextView) findViewById(R.id.submit_btn);

    }

    private void loadKlass() {
        // The "klass" key matches the one written by start.
        final UserKlass klass = (UserKlass) getIntent().getSerializableExtra("klass");
        initUmsContext(UmsContext.CATEGORY_ORDER, "class_successfully_signed_up", new UmsEvent("class_id", klass.getId()));

        titleText.setText(klass.getTitle());
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap; it cannot be cancelled, so it stays until
                // the timer fires.
                final LoadingDialog loadingDialog = LoadingDialog.create(activity);
                loadingDialog.setText(getString(R.string.classgroup_orser_result_waiting_msg));
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                // Wait briefly before opening the class group.
                timerSubscription = Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                onTimerFired(aLong);
                            }

                            public void onTimerFired(Long aLong) {
                                // The dialog is closed before the class group screen is opened.
                                loadingDialog.dismiss();
                                ClassgroupActivity.startClassgroup(activity, klass);
                            }
                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (timerSubscription != null) {
            // Unsubscribing before super.onDestroy cancels a pending timer, so neither the dismiss
            // nor the launch runs after this screen is gone.
            timerSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    public static void start(final BaseFragmentActivity host, final UserKlass klass) {
        Bundle bundle = new Bundle();
        // loadKlass reads the class back under this same key.
        bundle.putSerializable("klass", klass);
        host.launch(ClassgroupOrderResultActivity.class, bundle);
    }

}
