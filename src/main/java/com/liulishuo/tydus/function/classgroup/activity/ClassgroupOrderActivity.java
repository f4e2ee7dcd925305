/*
 * Order confirmation screen for one class, read from the "klassdetail" extra that start puts into
 * the bundle. initContent fills the price, title, dates and teachers, wires the confirm,
 * phone-binding and coupon taps, and then asks the API for a recommended coupon, of which only the
 * first is shown. While the activity lives, it receives "CouponEvent" items from EventBus through
 * couponListener and test; each event updates couponCount and the shown coupon. The visibility of
 * couponPriceText serves as the shared "coupon applied" flag: confirm passes selectedCoupon to the
 * pay screen only while it is visible. The phone number is refilled from the current user on every
 * resume.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.function.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.net.model.classgroup.Teacher;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.tydus.net.model.coupon.Coupon;
import com.liulishuo.tydus.ui.widget.RoundImageView;

import java.util.List;

import app.core.AppSession;
import app.core.CourseRouter;
import app.core.CouponEvent;
import app.core.EventBus;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.ImageLoader;
import app.core.Item;
import app.core.PredicateFilter;
import app.core.PriceFormatter;
import com.liulishuo.tydus.R;
import app.core.SimpleSubscriber;
import app.core.TeacherUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ClassgroupOrderActivity extends BaseFragmentActivity implements PredicateFilter.Predicate{
    private TextView titleText, timeText, priceText, timeRangeText;
    private LinearLayout teacherLayout;
    private TextView phoneNumText, confirmText;
    private UserKlass klass;
    private String phoneNum;
    private TextView couponTitleText, couponPriceText, totalPriceText;
    /**
     * Null until a coupon is shown; it keeps the last one when the user takes it off. The coupon
     * picker ignores taps while it is null, and it is passed to the pay screen only while the
     * discount line shows it applied.
     */
    private Coupon selectedCoupon;
    private CardView couponCardView;
    /**
     * Wraps this activity as the predicate whose test receives bus events. The same instance
     * registered in onCreate has to be passed to unregister in onDestroy.
     */
    public PredicateFilter couponListener;

    /**
     * Last count received from a CouponEvent, shown in the title when no coupon is applied. It
     * stays 0 until the first event arrives.
     */
    private int couponCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classgroup_order);

        initViews();
        initContent();
        couponListener = new PredicateFilter(this);
        // Registered after initContent has already started the recommended-coupon request, so an
        // event and that response can both reach showCoupon, and whichever arrives last wins.
        EventBus.instance.register("CouponEvent", couponListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a mobile confirmed on another screen appears when the user
        // returns. It overwrites the field only when the user has a confirmed mobile.
        refreshPhoneNumber();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(R.string.classgroup_order_title);

        priceText = findViewById(R.id.price_text);
        titleText = findViewById(R.id.classgroup_title_text);
        timeText = findViewById(R.id.time_text);
        timeRangeText = findViewById(R.id.time_range_text);
        teacherLayout = findViewById(R.id.teacher_layout);
        phoneNumText = findViewById(R.id.phone_num_text);
        confirmText = findViewById(R.id.confirm_text);
        couponTitleText = findViewById(R.id.coupon_title);
        couponPriceText = findViewById(R.id.coupon_price);
        couponCardView = findViewById(R.id.coupon_cardview);
        totalPriceText = findViewById(R.id.total_price_text);
    }

    private void initContent() {
        // Every later step dereferences klass, so the activity must be opened with this extra set,
        // as start does.
        klass = (UserKlass) getIntent().getSerializableExtra("klassdetail");

        setPageInfo(EventConstants.CATEGORY_ORDER, "order",
                new EventParam("class_id", klass.getId()),
                new EventParam("order_price", PriceFormatter.format(klass.getPriceInCents()))
        );

        // For a free class, the price reads as free and the coupon card is hidden. The coupon
        // request below is still sent.
        if (klass.getPriceInCents() == 0) {
            priceText.setText("免费");
            couponCardView.setVisibility(View.GONE);
        }
        else {
            couponCardView.setVisibility(View.VISIBLE);
            priceText.setText(String.format("￥%s", PriceFormatter.format(klass.getPriceInCents())));
        }
        titleText.setText(klass.getTitle());
        // Whether the start date is empty alone decides between the default text and the "start -
        // end" range. The end date is used as it comes.
        if (TextUtils.isEmpty(klass.getStartDate())) {
            timeText.setText(R.string.classgroup_default_time);
        } else {
            timeText.setText(String.format("%s - %s", klass.getStartDate(), klass.getEndDate()));
        }

        if (TextUtils.isEmpty(klass.getSessionTimeRange())) {
            timeRangeText.setText(R.string.classgroup_default_sessiontimerange);
        } else {
            timeRangeText.setText(klass.getDateRange() + " " +
                    klass.getSessionTimeRange());
        }
        int len = klass.getTeachers().size();
        List<Teacher> teachers = klass.getTeachers();
        // Clearing first keeps views from piling up if this method ever runs again.
        teacherLayout.removeAllViews();
        for (int i = 0; i < len; i++) {
            // Every teacher gets a row inflated, but only types 3 and 4 are added to the layout.
            // Rows for any other type are discarded.
            View view = LayoutInflater.from(currentActivity)
                    .inflate(R.layout.classgroup_order_teacher_item, teacherLayout, false);
            RoundImageView headView = view.findViewById(R.id.avatar_image);
            Teacher teacher = teachers.get(i);
            ImageLoader.display(headView, teachers.get(i).getAvatar(), R.drawable.icon_user_32dp);
            TextView nickText = view.findViewById(R.id.nick_text);
            nickText.setText(teacher.getNick());

            TextView titleText = view.findViewById(R.id.title_text);
            // Only foreign teachers (3) and teachers (4) are listed
            switch (teacher.getType()) {
                case 3: {
                    titleText.setText(R.string.classgroup_teacher_type_foreign);
                    teacherLayout.addView(view);
                    break;
                }
                case 4: {
                    titleText.setText(R.string.classgroup_teacher_type_teacher);
                    teacherLayout.addView(view);
                    break;
                }
                default:
                    break;
            }
        }
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed field is checked for emptiness after the event is tracked, so taps
                // without a number are also recorded.
                phoneNum = phoneNumText.getText().toString().trim();
                Teacher teacher = TeacherUtils.getMainTeacher(klass.getTeachers());
                String hasPhoneNum = TextUtils.isEmpty(phoneNum) ? "false" : "true";
                trackEvent("click_confirm_purchase",
                        new EventParam("teacher_id", teacher.getId()),
                        new EventParam("have_phone_num", hasPhoneNum));
                if (TextUtils.isEmpty(phoneNum)) {
                    currentActivity.showToastText(getString(R.string.classgroup_order_warn_nonum));
                    return;
                }
                // The coupon is passed only while its discount line is visible. After the user
                // removes it, selectedCoupon still holds the old coupon, but null is sent.
                ClassgroupOrderPayActivity.launch(currentActivity, klass,
                        couponPriceText.getVisibility() == View.VISIBLE ? selectedCoupon : null);
            }
        });

        findViewById(R.id.bind_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("click_phone_binding");
                User user = AppSession.getInstance().getCurrentUser();
                // The class-group start flow with the user's mobile opens only for a user whose
                // mobile is confirmed and who has no binds and no email. Any other user, including
                // none, gets the class-group tab.
                if (user != null && user.isMobileConfirmed() && user.getBind().size() == 0 && TextUtils.isEmpty(user.getEmail())) {
                    CourseRouter.getClassRouter().startClassGroup(currentActivity, user.getMobile(), true);
                }
                else {
                    CourseRouter.getClassRouter().showClassGroupTab(currentActivity, true);
                }
            }
        });

        findViewById(R.id.coupon_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedCoupon == null) {
                    return;
                }
                trackEvent("click_order_coupon");
                // The last argument tells the coupon picker whether the shown coupon is currently
                // applied.
                CourseRouter.getCouponRouter().useCoupon(
                        currentActivity,
                        klass.getId(),
                        selectedCoupon,
                        couponPriceText.getVisibility() == View.VISIBLE
                );
            }
        });

        loadRecommendedCoupon();
    }

    /**
     * First resets the coupon area to the zero-count title, a hidden discount and the full price,
     * so that this state remains if the response is empty or null. The response is handled on the
     * main thread, and only its first coupon is shown.
     */
    private void loadRecommendedCoupon() {
        couponTitleText.setText("0张可用");
        couponPriceText.setVisibility(View.INVISIBLE);
        totalPriceText.setText(String.format("￥%s", PriceFormatter.format(klass.getPriceInCents())));
        Subscription subscription = AppSession.getInstance()
                .getApiClient()
                .create(ClassgroupApiService.class, true)
                .getRecommendedCoupon(klass.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        List<Coupon> couponList = (List<Coupon>) o;
                        onCouponsLoaded(couponList);
                    }

                    public void onCouponsLoaded(List<Coupon> couponList) {
                        if (couponList != null && couponList.size() > 0) {
                            Coupon recommandedCoupon = couponList.get(0);
                            showCoupon(recommandedCoupon);
                        }
                    }

                });
        addSubscription(subscription);
    }

    /**
     * Leaves whatever is in the field untouched when there is no user or the mobile is not
     * confirmed.
     */
    private void refreshPhoneNumber() {
        User user = AppSession.getInstance().getCurrentUser();
        if (user != null && user.isMobileConfirmed()) {
            phoneNumText.setText(user.getMobile());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.instance.unregister("CouponEvent", couponListener);
    }

    /**
     * A non-null coupon is applied: the total is the class price minus the coupon value, both in
     * cents. For example, 19900 minus 5000 gives 14900, which goes through PriceFormatter. A
     * coupon of 5000 on a 5000 class gives 0, so "0.01" is shown instead. A null coupon shows
     * couponCount in the title, hides the discount and restores the full price, but leaves
     * selectedCoupon set.
     */
    private void showCoupon(Coupon coupon) {
        if (coupon != null) {
            couponPriceText.setVisibility(View.VISIBLE);
            selectedCoupon = coupon;
            couponTitleText.setText(coupon.getTitle());
            couponPriceText.setText(
                    String.format("-￥%s", PriceFormatter.format(coupon.getPriceInCents())));
            int couponAmount = klass.getPriceInCents() - coupon.getPriceInCents();
            String finalPrice;
            // The payable total never drops below 0.01
            if (couponAmount <= 0) {
                finalPrice = "0.01";
            } else {
                finalPrice = PriceFormatter.format(couponAmount);
            }
            totalPriceText.setText(String.format("￥%s", finalPrice));
        }
        else {
            couponTitleText.setText(String.format("%d张可用", couponCount));
            couponPriceText.setVisibility(View.INVISIBLE);
            totalPriceText.setText(String.format("￥%s", PriceFormatter.format(klass.getPriceInCents())));
        }

    }

    /**
     * Serializes the class under the key that initContent reads back.
     */
    public static void start(BaseFragmentActivity activity, UserKlass klass) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("klassdetail", klass);
        activity.openActivityWithBundle(ClassgroupOrderActivity.class, bundle);
    }

    /**
     * Only items whose id is "CouponEvent" are handled. The count is stored before showCoupon
     * runs, so a null coupon's title already shows the new count. It returns false for every item.
     */
    @Override
    public boolean test(Item item) {
        if(item.getId().equals("CouponEvent")) {
            CouponEvent event = (CouponEvent) item;
            Coupon coupon = event.getCoupon();
            couponCount = event.getCount();
            showCoupon(coupon);
        }
        return false;
    }
}
