/*
 * No-op ICouponPlugin: using a coupon and opening the coupon list both do nothing and ignore every
 * argument.
 */
package com.liulishuo.tydus.center.plugin.emptyiml;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.center.plugin.iml.ICouponPlugin;
import com.liulishuo.tydus.net.model.coupon.Coupon;

public class EmptyCouponPlugin implements ICouponPlugin {
  @Override
  public void useCoupon(BaseFragmentActivity activity, String orderId, Coupon coupon, boolean isBuy) {
  }

  @Override
  public void openCouponList(BaseFragmentActivity activity) {
  }
}
