/*
 * Shows the order page for a class passed in the intent and runs sign-up followed by payment.
 * loadData fills in price, title, dates and the listed teachers and wires the confirm button; a
 * valid phone number leads to signClassgroup, which calls the API, saves the phone on success and
 * moves on to startPayment. startPayment creates an order, hands its string to PayTask, waits
 * three seconds and passes the result status to handlePayResult, which on success closes this
 * screen, opens the result screen and syncs class groups. One loading dialog is shown at sign-up
 * and dismissed on every error or result path; the payment-failed dialog offers a retry that calls
 * startPayment again.
 */
package com.liulishuo.tydus.classgroup.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.model.classgroup.Teacher;
import com.liulishuo.tydus.model.classgroup.UserKlass;
import com.liulishuo.tydus.uicontrol.widget.RoundImageView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import common.ApiError;
import common.AppComponent;
import common.ClassgroupSync;
import common.ErrorHelper;
import common.ImageLoaderHelper;
import common.LoadingDialog;
import common.OrderHelper;
import common.PayResult;
import common.R;
import common.SimpleSubscriber;
import common.TeacherUtils;
import common.UmsContext;
import common.UmsEvent;
import common.UserManager;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ClassgroupOrderActivity extends BaseFragmentActivity  {

    /**
     * Created when the activity object is constructed, so it is ready before onCreate runs.
     */
    protected ClassgroupApiService apiService = AppComponent.getInstance().getApiClient().createService(ClassgroupApiService.class, true);
    private UserKlass klass;
    /**
     * Set by the confirm button once the number passes validation; the sign-up success handler and
     * createOrder read it, so it must be set before signClassgroup runs.
     */
    private String phone;

    private TextView priceText;
    private TextView titleText;
    private TextView timeText;
    private TextView timeRangeText;
    private LinearLayout teacherLayout;
    private EditText phoneEdit;
    private TextView confirmText;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classgroup_order);
        initView();
        // loadData writes into the views, so it must follow initView.
        loadData();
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
        getSupportActionBar().setTitle(R.string.classgroup_order_title);

        priceText = (TextView) findViewById(R.id.price_text);
        titleText = (TextView) findViewById(R.id.classgroup_title_text);
        timeText = (TextView) findViewById(R.id.time_text);
        timeRangeText = (TextView) findViewById(R.id.time_range_text);
        teacherLayout = (LinearLayout) findViewById(R.id.teacher_layout);
        phoneEdit = (EditText) findViewById(R.id.phone_num_edit);
        confirmText = (TextView) findViewById(R.id.confirm_text);
    }

    private void loadData() {
        String phoneNum = UserManager.getInstance().getPhone();
        phoneEdit.setText(phoneNum);
        if (!TextUtils.isEmpty(phoneNum)) {
            // Puts the cursor after the prefilled number; skipped when no number is stored.
            phoneEdit.setSelection(phoneNum.length());
        }

        // The "klassdetail" key matches the one written by start.
        klass = (UserKlass) getIntent().getSerializableExtra("klassdetail");
        initUmsContext(UmsContext.CATEGORY_ORDER, "order", new UmsEvent("class_id", klass.getId()));

        // Example: 12990 cents formats as "129.9", shown as "￥129.9".
        priceText.setText(String.format("￥%s", formatPrice(klass.getPriceInCents())));
        titleText.setText(klass.getTitle());
        timeText.setText(String.format("%s - %s", klass.getStartDate(), klass.getEndDate()));
        final String timeRange = klass.getDateRange() + " " + klass.getSessionTimeRange();
        timeRangeText.setText(timeRange);


        final int size = klass.getTeachers().size();
        final List<Teacher> teachers = klass.getTeachers();
        teacherLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            // Inflated without attaching; only rows for types 3 and 4 are added in the switch
            // below, the rest are dropped.
            View teacherItemView = LayoutInflater.from(activity).inflate(R.layout.classgroup_order_teacher_item, teacherLayout, false);
            Teacher teacher = teachers.get(i);

            RoundImageView avatarImage = (RoundImageView) teacherItemView.findViewById(R.id.avatar_image);
            ImageLoaderHelper.getInstance().loadImage(avatarImage, teachers.get(i).getAvatar(), R.drawable.icon_user_32dp);

            TextView nickText = (TextView) teacherItemView.findViewById(R.id.nick_text);
            nickText.setText(teacher.getNick());

            TextView titleText = (TextView) teacherItemView.findViewById(R.id.title_text);
            // Only foreign teachers (3) and teachers (4) are listed.
            switch (teacher.getType()) {
                case 3:
                    titleText.setText(R.string.classgroup_teacher_type_foreign);
                    teacherLayout.addView(teacherItemView);
                    break;
                case 4:
                    titleText.setText(R.string.classgroup_teacher_type_teacher);
                    teacherLayout.addView(teacherItemView);
                    break;
                default:
                    break;
            }
        }
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the checks and kept in the field for the later sign-up steps.
                phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    activity.showToast(getString(R.string.classgroup_order_warn_nonum));
                    return;
                } else if (!isValidPhone(phone)) {
                    activity.showToast(getString(R.string.classgroup_order_warn_wrongnum));
                    return;
                } else {
                    // Sign-up starts before the analytics event, whose teacher_id comes from the
                    // tutor TeacherUtils picks from the class's teachers.
                    signClassgroup();

                    Teacher tutor = TeacherUtils.getTutor(klass.getTeachers());
                    doUmsAction("click_confirm_purchase",
                            new UmsEvent("order_price", formatPrice(klass.getPriceInCents())),
                            new UmsEvent("have_phone_num", "true"),
                            new UmsEvent("teacher_id", tutor.getId()));
                }
            }
        });
    }

    private void signClassgroup() {
        showDialog();
        // Only observeOn is set here; which thread runs the request depends on the service.
        Subscription subscription = apiService.signClassgroup(klass.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The response body is not read; success alone moves on to payment.
                        onSignSuccess((Response) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed and ErrorHelper's message is shown before the error
                        // body is examined.
                        dismissDialog();
                        activity.showToast(ErrorHelper.getErrorMessage(e));
                        if (e instanceof RetrofitError) {
                            // The error body is parsed as ApiError; when it carries code 31002 the
                            // click_full_cancel event is logged as well.
                            ApiError error = (ApiError) ((RetrofitError) e).getBodyAs(ApiError.class);
                            if (null != error && error.getErrorCode() == 31002) {
                                doUmsAction("click_full_cancel");
                            }
                        }
                    }

                    public void onSignSuccess(Response response) {
                        // Saved only after sign-up succeeds, so a failed sign-up leaves the stored
                        // phone unchanged.
                        UserManager.getInstance().setPhone(phone);
                        startPayment();
                    }
                });
        addSubscription(subscription);
    }


    private void startPayment() {
        // The amount is the same formatted string as on screen, e.g. 12990 cents sends "129.9";
        // the order string it emits is what PayTask is given.
        Subscription subscription = OrderHelper.getInstance()
                .createOrder(AppComponent.getInstance().getApiClient(), AppComponent.getInstance().getContext(),
                        formatPrice(klass.getPriceInCents()),
                        klass.getId(), klass.getTitle(), phone)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(final String payResult) {
                        return payAsync(payResult);
                    }

                    public Observable<String> payAsync(final String payResult) {
                        // pay runs when this function is called, on whatever thread emits the
                        // order string, and just wraps its finished result; delay then holds it
                        // 3000 ms on RxJava's computation scheduler before observeOn moves it to
                        // the main thread.
                        return Observable.just(new PayTask(activity).pay(payResult))
                                .delay(3000, TimeUnit.MILLISECONDS);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onPayResult((String) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures in order creation or in the payment call all end in the
                        // payment-failed dialog.
                        dismissDialog();
                        e.printStackTrace();
                        showPayFailure();
                    }

                    public void onPayResult(String result) {
                        dismissDialog();
                        handlePayResult(result);
                    }
                });
        addSubscription(subscription);
    }


    private void handlePayResult(String resultStatus) {
        // The status is stored in PayResult's static field and then tested through its static
        // checks; success is tested first.
        PayResult.resultStatus = resultStatus;
        if (PayResult.isSuccess()) {
            // This screen finishes before the result screen is launched with the same class.
            activity.finish();
            ClassgroupOrderResultActivity.start(activity, klass);
            ClassgroupSync.getInstance().sync();
        } else if (PayResult.isNetworkError()) {
            // A network error only shows a toast; onPayResult has already closed the loading
            // dialog.
            showToast(R.string.network_invalid);
        } else if (PayResult.isCanceled()) {
            dismissDialog();
        } else {
            showPayFailure();
        }
    }

    private void showPayFailure() {
        dismissDialog();
        // Not cancelable, so the user has to pick one of the two buttons.
        new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(getString(R.string.classgroup_pay_failed))
                .setNegativeButton(R.string.negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.tryagain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A retry repeats order creation and payment only; sign-up is not done
                        // again.
                        startPayment();
                    }
                })
                .setCancelable(false).create()
                .show();
    }

    private void showDialog() {
        // Created once and reused; it is shown only when hidden, so repeated calls do not stack
        // dialogs.
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog.create(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private boolean isValidPhone(String phones) {
        // Needs exactly 11 digits: a 1, then 3, 4, 5 or 8 plus any digit, or 7 plus 0, 6, 7 or 8,
        // then eight digits. 13812345678 passes; 12812345678 fails.
        Pattern p = Pattern.compile("^1([3458][0-9]|7[0678])\\d{8}$");
        Matcher m = p.matcher(phones);
        return m.matches();
    }

    protected String formatPrice(int priceInCents) {
        // "0.##" drops trailing zeros and keeps at most two decimals: 1000 cents gives "10", 1050
        // gives "10.5", 1999 gives "19.99".
        DecimalFormat format = new DecimalFormat("0.##");
        return format.format(priceInCents * 0.01);
    }

    public static void start(final BaseFragmentActivity host, final UserKlass klass) {
        Bundle bundle = new Bundle();
        // loadData reads the class back under this same key.
        bundle.putSerializable("klassdetail", klass);
        host.launch(ClassgroupOrderActivity.class, bundle);
    }

}
