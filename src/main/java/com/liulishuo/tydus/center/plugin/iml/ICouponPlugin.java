/*
 * Declares a coupon plugin on BasePlugin: opening a coupon list from an activity, and applying a
 * Coupon to an order number with a default flag.
 */
package com.liulishuo.tydus.center.plugin.iml;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.net.model.coupon.Coupon;

import app.core.BasePlugin;

public interface ICouponPlugin extends BasePlugin {
    public void openCouponList(BaseFragmentActivity context);

    public void useCoupon(BaseFragmentActivity context, String orderNum, Coupon coupon, boolean setDefault);
}
