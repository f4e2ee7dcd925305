package com.liulishuo.tydus.function.classgroup.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.function.coupon.activity.CouponListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The order of a paid class shows the recommended coupon and the total it leaves; another
 * coupon chosen in the coupon screen changes the total; one taken off there leaves the full price,
 * and the pay screen is handed no coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void couponsChangeTheTotalAndOneTakenOffIsNotHandedOn() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClassgroupOrderActivity order = InClass.order(main, "Japanese", "Live Japanese");
        final View screen = order.getWindow().getDecorView();
        Idle.until(() -> SignedIn.shows(screen, "30 off live classes"));
        assertTrue(SignedIn.shows(screen, "-￥30"));
        assertTrue(SignedIn.shows(screen, "￥169"));

        InClass.tap(order, "30 off live classes");
        InClass.tap(InClass.next(CouponListActivity.class), "10 off");
        Idle.until(() -> SignedIn.shows(screen, "￥189"));

        InClass.tap(order, "10 off");
        InClass.tap(InClass.next(CouponListActivity.class), "10 off");
        Idle.until(() -> SignedIn.shows(screen, "￥199"));
        assertFalse(SignedIn.shows(screen, "-￥10"));

        InClass.tap(order, "Confirm");
        ClassgroupOrderPayActivity pay = InClass.next(ClassgroupOrderPayActivity.class);
        assertTrue(SignedIn.shows(pay.getWindow().getDecorView(), "￥199"));
    }
}
