package com.liulishuo.tydus.function.coupon;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.plugin.iml.ICouponPlugin;
import com.liulishuo.tydus.function.coupon.activity.CouponListActivity;
import com.liulishuo.tydus.net.model.coupon.Coupon;

/**
 * Connects the coupon entry points to the coupon screen. It holds no state of its own.
 */
public class CouponPlugin implements ICouponPlugin {
    @Override
    public void openCouponList(BaseFragmentActivity activity) {
        CouponListActivity.launch(activity);
    }

    @Override
    public void useCoupon(BaseFragmentActivity activity, String klassId, Coupon coupon, boolean setDefault) {
        CouponListActivity.launch(activity, klassId, coupon, setDefault);
    }
}
