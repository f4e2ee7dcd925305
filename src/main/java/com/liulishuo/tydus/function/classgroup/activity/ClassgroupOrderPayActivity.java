/*
 * Shows what a class costs after an optional coupon, lets the user choose between two payment
 * methods, and on confirm first signs the user up for the class and then pays for it. A successful
 * sign-up hands control to pay2, which saves the chosen method and branches to an Alipay order run
 * through PayTask or to a WeChat pay request sent through WechatPayApi. The Alipay outcome is read
 * in handlePayResult, while the WeChat outcome comes back through the TaskListener callbacks at
 * the end of the class. Both success paths finish this screen, open the result screen and return
 * home, and failures share one retry dialog.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.function.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;
import com.liulishuo.tydus.net.model.coupon.Coupon;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.concurrent.TimeUnit;

import app.core.AppSession;
import app.core.AppConfig;
import app.core.Navigator;
import app.core.PayOrder;
import app.core.PayOrderRepository;
import app.core.PayPreferences;
import app.core.PayResult;
import com.liulishuo.tydus.R;
import app.core.WechatPayApi;
import app.core.WechatPayRepository;
import app.core.ErrorMessages;
import app.core.PriceFormatter;
import app.core.Logger;
import app.core.SimpleSubscriber;
import app.core.TaskListener;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.ProgressHudDialog;
import app.core.ErrorDetail;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ClassgroupOrderPayActivity extends BaseFragmentActivity implements TaskListener {
    private View payLayout;
    private View wxPayItem;
    private View aliPayItem;
    /**
     * The two checkboxes act as a single choice: each click handler checks its own box and
     * selectPaymentMethod clears the other. pay2 reads only aliCheckBox, so WeChat is used
     * whenever that box is unchecked.
     */
    private CheckBox wxCheckBox;
    private CheckBox aliCheckBox;

    private UserKlass klass;
    private Coupon coupon;
    private TextView priceText;
    private ProgressHudDialog progressDialog;

    /**
     * Built once per activity instance during field initialization, before onCreate runs, and used
     * only for the sign-up call.
     */
    protected ClassgroupApiService apiService = AppSession.getInstance().getApiClient()
            .createService(ClassgroupApiService.class, true);
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classgroup_order_pay);
        init();
    }

    private void init() {
        // Both extras are read under the keys that launch writes; klass is dereferenced below
        // without a check, while coupon may be null to mean no discount.
        klass = (UserKlass) getIntent().getSerializableExtra("klassdetail");
        coupon = (Coupon) getIntent().getSerializableExtra("coupon");
        userId = AppConfig.getInstance().getApiUrl();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("支付订单");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        payLayout = findViewById(R.id.pay_layout);
        aliPayItem = payLayout.findViewById(R.id.ali_pay_item);
        wxPayItem = payLayout.findViewById(R.id.wx_pay_item);
        aliCheckBox = (CheckBox) aliPayItem.findViewById(R.id.choose_ali);
        wxCheckBox = (CheckBox) wxPayItem.findViewById(R.id.choose_wxpay);
        priceText = (TextView) findViewById(R.id.price_text);

        String priceStr;
        // The shown price is the class price minus the coupon price in cents, with anything at or
        // below zero shown as 0.01: 9900 - 2000 = 7900 is formatted, while 9900 - 10000 = -100
        // shows 0.01. The same string is tracked as order_price, but the order requests below send
        // only class and coupon ids.
        if (coupon != null) {
            int price = klass.getPriceInCents() - coupon.getPriceInCents();
            if (price <= 0) {
                priceStr = "0.01";
            } else {
                priceStr = PriceFormatter.format(price);
            }
        } else {
            priceStr = PriceFormatter.format(klass.getPriceInCents());
        }
        priceText.setText(String.format("￥%s", priceStr));

        setPageInfo(EventConstants.PAGE,
                "order_pay",
                new EventParam("order_price", priceStr),
                new EventParam("class_id", klass.getId()));

        TextView classNameText = (TextView)findViewById(R.id.classgroup_title_text);
        classNameText.setText(klass.getTitle());

        // Tests the undiscounted price; when it is zero, the payment area is hidden and the method
        // returns before any click listener is attached, including the one on the confirm button.
        if(klass.getPriceInCents() == 0){
            payLayout.setVisibility(View.INVISIBLE);
            return;
        }

        // Payment method 1 is Alipay, 2 is WeChat Pay
        aliPayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aliCheckBox.setChecked(true);
                selectPaymentMethod(1);
            }
        });

        wxPayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxCheckBox.setChecked(true);
                selectPaymentMethod(2);
            }
        });

        // Clicking a checkbox toggles it before this listener runs, so setting it back to true
        // stops a second tap from leaving both boxes unchecked.
        aliCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aliCheckBox.setChecked(true);
                selectPaymentMethod(1);
            }
        });
        wxCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxCheckBox.setChecked(true);
                selectPaymentMethod(2);
            }
        });

        // Restores the last method saved by pay2; 1 selects Alipay, and every other value,
        // including whatever PayPreferences returns before anything is saved, selects WeChat.
        int paymentMethod = PayPreferences.getInstance().getPaymentMethod();
        if (paymentMethod == 1) {
            aliCheckBox.setChecked(true);
            wxCheckBox.setChecked(false);
        } else {
            wxCheckBox.setChecked(true);
            aliCheckBox.setChecked(false);
        }

        View payBtn = findViewById(R.id.confirm_text);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitSignUp();
            }
        });
    }

    /**
     * The progress dialog opened here stays up through sign-up and is dismissed only when the
     * payment step reports back or an error ends the flow.
     */
    private void submitSignUp() {
        showDialog();
        Observable<Response> signUpObservable = apiService.signClassgroup(klass.getId());
        Subscription subscription = signUpObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleSignUpResponse((Response) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        currentActivity.showToastText(ErrorMessages.getMessage(e));
                        // Besides the toast, a RetrofitError whose body parses to an ErrorDetail
                        // with code 31002 also fires the click_full_cancel event.
                        if (e instanceof RetrofitError) {
                            ErrorDetail errorBody = (ErrorDetail) ((RetrofitError) e).getBodyAs(ErrorDetail.class);
                            if (errorBody != null && errorBody.getErrorCode() == 31002) {
                                trackEvent("click_full_cancel");
                            }
                        }
                    }

                    // The response content is not inspected, so any successful sign-up goes
                    // straight to payment.
                    public void handleSignUpResponse(Response response) {
                        pay2();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Reached after sign-up and again from the retry button; the retry path skips sign-up and does
     * not reopen the progress dialog.
     */
    private void pay2() {
        if (aliCheckBox.isChecked()) {
            PayPreferences.getInstance().setPaymentMethod(1);
            trackEvent("click_pay",
                    new EventParam[]{new EventParam("payment_method", "alipay")});
            payWithAlipay();
        } else {
            PayPreferences.getInstance().setPaymentMethod(2);
            trackEvent("click_pay",
                    new EventParam[]{new EventParam("payment_method", "wechat")});
            payWithWechat();
        }
    }

    private void payWithAlipay() {
        Observable<PayOrder> payOrderObservable = createPayOrder(coupon);

        // PayTask.pay runs synchronously inside flatMap on whichever thread the order observable
        // emits on, and its result string is held for 3000 ms before it is delivered on the main
        // thread. A null order becomes an empty string, which is still passed to handlePayResult.
        Observable<String> payOutcomeObservable =
                payOrderObservable.flatMap(new Func1<PayOrder, Observable<String>>() {
                    @Override
                    public Observable<String> call(PayOrder payOrder) {
                        if (payOrder != null) {
                            PayTask alipay = new PayTask(currentActivity);
                            String tips = alipay.pay(payOrder.getOrderString());
                            return Observable.just(tips).delay(3000, TimeUnit.MILLISECONDS);
                        }
                        return Observable.just("");
                    }
                });

        Subscription subscription = payOutcomeObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handlePayOutcome((String) o);
                    }

                    public void handlePayOutcome(String outcome) {
                        dismissDialog();
                        handlePayResult(outcome);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        e.printStackTrace();
                        showPayFailedDialog();
                    }
                });

        addSubscription(subscription);
    }

    private void handlePayResult(String result) {
        // PayResult keeps the outcome in a static field, so it must be set before the checks read
        // it. Success is checked first, then a network failure; anything else that is not a cancel
        // shows the retry dialog, and a cancel only shows a toast.
        PayResult.result = result;
        if (PayResult.isSuccess()) {
            currentActivity.finish();
            ClassgroupOrderResultActivity.launch(currentActivity, klass);
            Navigator.getInstance().openHome();
        } else if (PayResult.isNetworkInvalid()) {
            showToastRes(R.string.network_invalid);
        } else if (!PayResult.isCancel()) {
            showPayFailedDialog();
        } else if (PayResult.isCancel()) {
            showToastRes(R.string.classgroup_pay_cancel);
        }
    }

    private void payWithWechat() {
        Logger.d(this, "doWXPay");
        // Repeats the lookup that init stores in the field of the same name; the request carries
        // the coupon id, or an empty string when there is no coupon.
        String userId = AppConfig.getInstance().getApiUrl();
        Observable<PayReq> reqObservable;
        if (coupon != null) {
            reqObservable = WechatPayRepository.createOrder(AppSession
                    .getInstance().getApiClient(), userId, klass.getId(), coupon.getId());
        } else {
            reqObservable = WechatPayRepository.createOrder(AppSession
                    .getInstance().getApiClient(), userId, klass.getId(), "");
        }

        Subscription subscription = reqObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                handlePayReq((PayReq) o);
            }

            public void handlePayReq(PayReq payReq) {
                dismissDialog();
                // A null request means no order was created, so the retry dialog is shown instead
                // of calling WeChat.
                if (payReq == null) {
                    Logger.e(this, "payReq is null, that means get orderId error");
                    showPayFailedDialog();
                    return;
                }
                Logger.d(this, payReq.partnerId);

                // This activity is registered as the callback, so the WeChat result arrives later
                // through onComplete, onError or onCancel rather than through this subscriber.
                WechatPayApi api = WechatPayApi.create(ClassgroupOrderPayActivity.this,
                        AppConfig.getInstance().getMarketId());
                api.setCallback(ClassgroupOrderPayActivity.this);
                api.sendPayReq(payReq);
                super.onNext(payReq);
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(this, e.toString());
                dismissDialog();
                showPayFailedDialog();
            }
        });
        addSubscription(subscription);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose a button; retry calls pay2, which
     * creates a fresh order with the currently checked method rather than repeating sign-up.
     */
    private void showPayFailedDialog() {
        dismissDialog();
        new AlertDialog.Builder(currentActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(getString(R.string.classgroup_pay_failed))
                .setNegativeButton(R.string.negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.tryagain, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        pay2();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * One dialog is created lazily and then reused, and the isShowing check stops repeated calls
     * from showing it twice.
     */
    private void showDialog() {
        if (progressDialog == null) {
            progressDialog = ProgressHudDialog.create(currentActivity);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only unchecks the other box, because the caller has already checked the chosen one; values
     * other than 1 or 2 change nothing.
     */
    private void selectPaymentMethod(int paymentMethod) {
        switch (paymentMethod) {
            case 1:
                wxCheckBox.setChecked(false);
                break;

            case 2:
                aliCheckBox.setChecked(false);
                break;

        }
    }

    /**
     * Only the parameter is null-checked, while the id is read from the field; the single caller
     * passes that field, so both refer to the same coupon. An empty string stands for no coupon.
     */
    private Observable<PayOrder> createPayOrder(Coupon coupon) {
        if (coupon != null) {
            return PayOrderRepository.getInstance()
                    .getPayOrder(AppSession.getInstance().getApiClient(), userId, klass.getId(), this.coupon.getId());
        } else {
            return PayOrderRepository.getInstance()
                    .getPayOrder(AppSession.getInstance().getApiClient(), userId, klass.getId(), "");
        }
    }

    /**
     * Writes the extras that init reads; a null coupon is stored as is and means full price.
     */
    public static void launch(BaseFragmentActivity activity, UserKlass klass, Coupon usingCoupon) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("klassdetail", klass);
        bundle.putSerializable("coupon", usingCoupon);
        activity.openActivityWithBundle(ClassgroupOrderPayActivity.class, bundle);
    }

    /**
     * WeChat success follows the same steps as the Alipay success branch in handlePayResult:
     * finish, open the result screen, then return home.
     */
    @Override
    public void onComplete() {
        Logger.d(this, "weixin pay successfully");
        currentActivity.finish();
        ClassgroupOrderResultActivity.launch(currentActivity, klass);
        Navigator.getInstance().openHome();
    }

    @Override
    public void onError() {
        Logger.d(this, "weixin pay failed");
        showPayFailedDialog();
    }

    @Override
    public void onCancel() {
        Logger.d(this, "weixin pay canceled");
        showToastRes(R.string.classgroup_pay_cancel);
    }

}
