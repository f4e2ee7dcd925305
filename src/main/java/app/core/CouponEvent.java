/*
 * Event item tagged "CouponEvent" that carries a coupon and a count; they stay null and zero until
 * the setters are called.
 */
package app.core;

import com.liulishuo.tydus.net.model.coupon.Coupon;

public class CouponEvent extends Item {

    private Coupon coupon;
    private int count;

    public CouponEvent() {
        super("CouponEvent");
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
