package com.liulishuo.tydus.function.coupon.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.frame.api.TmodelList;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.function.coupon.adapter.MyCouponAdapter;
import com.liulishuo.tydus.function.coupon.api.CouponApiService;
import com.liulishuo.tydus.function.coupon.model.MyCouponModel;
import com.liulishuo.tydus.net.model.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

import app.core.AppSession;
import app.core.CouponAdapter;
import app.core.CouponEvent;
import app.core.ErrorMessages;
import app.core.EventBus;
import app.core.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Two uses. Without a class: the user's coupons, usable ones first, then used or expired ones,
 * under a field that exchanges a code for a coupon. With a class ("klassId"): the coupons usable
 * for it, one of which can be chosen; the choice (null when the chosen one is tapped off) and the
 * number of usable coupons go out as a CouponEvent on the EventBus and the screen closes.
 */
public class CouponListActivity extends BaseFragmentActivity {
    private RecyclerView recyclerView;
    private CouponApiService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_list);
        String klassId = getIntent().getStringExtra("klassId");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(klassId == null ? R.string.coupon_my_title : R.string.coupon_avaliable_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        service = AppSession.getInstance().getApiClient().create(CouponApiService.class, true);

        if (klassId == null) {
            loadMyCoupons();
        } else {
            loadCouponsForClass(klassId, (Coupon) getIntent().getSerializableExtra("coupon"),
                    getIntent().getBooleanExtra("setDefault", false));
        }
    }

    private void loadMyCoupons() {
        final MyCouponAdapter adapter = new MyCouponAdapter(currentActivity);
        adapter.setOnExchangeListener(new MyCouponAdapter.OnExchangeListener() {
            @Override
            public void onExchange(String code) {
                exchange(code);
            }
        });
        recyclerView.setAdapter(adapter);
        addSubscription(service.getCouponList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<TmodelList<Coupon>>() {
                    @Override
                    public void onNext(TmodelList<Coupon> list) {
                        adapter.setItems(toRows(list.getItems()));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastText(ErrorMessages.getMessage(e));
                    }
                }));
    }

    /**
     * The exchange field, the usable coupons, then (if any) a title and the used or expired ones.
     */
    private List<MyCouponModel> toRows(List<Coupon> coupons) {
        List<MyCouponModel> rows = new ArrayList<>();
        List<MyCouponModel> invalid = new ArrayList<>();
        rows.add(new MyCouponModel().setCouponListType(MyCouponModel.TYPE_MYCOUPONLIST_HEADER));
        for (Coupon coupon : coupons) {
            if (coupon.isUsed() || coupon.isExpired()) {
                invalid.add(MyCouponModel.getInvalidModelFromCoupon(coupon));
            } else {
                rows.add(MyCouponModel.getAvaModelFromCoupon(coupon));
            }
        }
        if (invalid.size() > 0) {
            rows.add(new MyCouponModel().setCouponListType(MyCouponModel.TYPE_MYCOUPONLIST_INVALID_TITLE));
            rows.addAll(invalid);
        }
        return rows;
    }

    private void exchange(String code) {
        addSubscription(service.exchange(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Coupon>() {
                    @Override
                    public void onNext(Coupon coupon) {
                        showToastRes(R.string.coupon_exchange_success);
                        loadMyCoupons();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastText(ErrorMessages.getMessage(e));
                    }
                }));
    }

    private void loadCouponsForClass(String klassId, final Coupon current, final boolean setDefault) {
        final CouponAdapter adapter = new CouponAdapter(currentActivity);
        recyclerView.setAdapter(adapter);
        addSubscription(service.getCouponList(klassId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<TmodelList<Coupon>>() {
                    @Override
                    public void onNext(TmodelList<Coupon> list) {
                        final int count = list.getItems().size();
                        adapter.setItems(list.getItems());
                        adapter.notifyDataSetChanged();
                        if (setDefault) {
                            adapter.selectCoupon(current);
                        }
                        adapter.setOnCouponSelectedListener(new CouponAdapter.OnCouponSelectedListener() {
                            @Override
                            public void onCouponSelected(Coupon coupon) {
                                CouponEvent event = new CouponEvent();
                                event.setCoupon(coupon);
                                event.setCount(count);
                                EventBus.instance.post(event);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastText(ErrorMessages.getMessage(e));
                    }
                }));
    }

    public static void launch(BaseFragmentActivity activity) {
        activity.openActivity(CouponListActivity.class);
    }

    public static void launch(BaseFragmentActivity activity, String klassId, Coupon coupon, boolean setDefault) {
        Bundle bundle = new Bundle();
        bundle.putString("klassId", klassId);
        bundle.putSerializable("coupon", coupon);
        bundle.putBoolean("setDefault", setDefault);
        activity.openActivityWithBundle(CouponListActivity.class, bundle);
    }
}
