package com.liulishuo.tydus.function.coupon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupOrderActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupOrderPayActivity;
import com.liulishuo.tydus.function.setting.activity.SettingPersonalCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * "Me" lists the user's coupons, usable ones and then the used or expired ones; exchanging a
 * code adds its coupon, while an unknown code and a code exchanged twice are refused; the new
 * coupon is offered on an order, and choosing it there applies it up to the pay screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponListTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void exchangedCouponIsListedAndAppliesToAnOrder() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> SignedIn.shows(main.findViewById(R.id.parent), "Everyday English, free group"));
        shadowOf(main).clickMenuItem(R.id.action_profile);
        InClass.tap(InClass.next(SettingPersonalCenterActivity.class), "Coupons");
        CouponListActivity coupons = InClass.next(CouponListActivity.class);
        final RecyclerView list = coupons.findViewById(R.id.recycler);
        Idle.until(() -> SignedIn.shows(list, "30 off live classes"));
        assertTrue(SignedIn.shows(list, "10 off"));

        EditText code = coupons.findViewById(R.id.code_edit);
        code.setText("NOPE");
        InClass.tap(coupons, "Exchange");
        Idle.until(() -> "unknown code".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("SPRING5");
        InClass.tap(coupons, "Exchange");
        Idle.until(() -> SignedIn.shows(list, "5 off"));
        assertEquals("Coupon added", ShadowToast.getTextOfLatestToast());
        ((EditText) coupons.findViewById(R.id.code_edit)).setText("SPRING5");
        InClass.tap(coupons, "Exchange");
        Idle.until(() -> "this code has been exchanged".equals(ShadowToast.getTextOfLatestToast()));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Idle.until(() -> SignedIn.shows(list, "Expired 20 off"));
        assertTrue(SignedIn.shows(list, "Used or expired"));

        final ClassgroupOrderActivity order = InClass.order(main, "Everyday English, coached");
        InClass.tap(order, "10 off");
        InClass.tap(InClass.next(CouponListActivity.class), "5 off");
        Idle.until(() -> SignedIn.shows(order.getWindow().getDecorView(), "￥94"));
        InClass.tap(order, "Confirm");
        ClassgroupOrderPayActivity pay = InClass.next(ClassgroupOrderPayActivity.class);
        assertTrue(SignedIn.shows(pay.getWindow().getDecorView(), "￥94"));
    }
}
