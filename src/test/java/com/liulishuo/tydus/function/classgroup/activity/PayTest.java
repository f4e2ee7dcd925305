package com.liulishuo.tydus.function.classgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * Paying with Alipay and then with WeChat Pay, whose stand-ins answer unpaid: each makes an
 * unpaid order with the applied coupon on the server and ends in "Payment failed".
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void alipayAndWechatPayEachMakeAnUnpaidOrderAndFail() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClassgroupOrderActivity order = InClass.order(main, "Everyday English, coached");
        Idle.until(() -> SignedIn.shows(order.getWindow().getDecorView(), "￥89"));
        InClass.tap(order, "Confirm");
        ClassgroupOrderPayActivity pay = InClass.next(ClassgroupOrderPayActivity.class);
        assertTrue(SignedIn.shows(pay.getWindow().getDecorView(), "￥89"));

        InClass.tap(pay, "Alipay");
        InClass.tap(pay, "Pay");
        AlertDialog failed = payFailed(null);
        assertEquals(Arrays.asList("k2 p1 8900 unpaid"), server.orders("13800000001"));
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        InClass.tap(pay, "WeChat Pay");
        InClass.tap(pay, "Pay");
        InClass.next(WXPayEntryActivity.class);
        payFailed(failed);
        assertEquals(Arrays.asList("k2 p1 8900 unpaid", "k2 p1 8900 unpaid"), server.orders("13800000001"));
    }

    private static AlertDialog payFailed(final AlertDialog before) {
        Idle.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Payment failed".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
