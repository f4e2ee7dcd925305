package com.liulishuo.tydus.function.classgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.UnitListFragment;

/**
 * Once the class is paid (marked by the test on the server) and WeChat answers success to the
 * app's own receiver, the pay screen closes, the result screen opens, and "Enter the class" opens
 * the class room with its course.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderResultTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void paidOrderOpensTheResultAndThenTheClassRoom() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClassgroupOrderActivity order = InClass.order(main, "Everyday English, coached");
        InClass.tap(order, "Confirm");
        ClassgroupOrderPayActivity pay = InClass.next(ClassgroupOrderPayActivity.class);
        InClass.tap(pay, "WeChat Pay");
        InClass.tap(pay, "Pay");

        Intent answer = InClass.started();
        server.markPaid("13800000001", "k2");
        answer.putExtra("wxapi_resp_errcode", BaseResp.ErrCode.ERR_OK);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();

        ClassgroupOrderResultActivity result = InClass.next(ClassgroupOrderResultActivity.class);
        assertTrue(pay.isFinishing());
        assertTrue(SignedIn.shows(result.getWindow().getDecorView(), "Everyday English, coached"));

        InClass.tap(result, "Enter the class");
        ClassgroupActivity room = InClass.next(ClassgroupActivity.class);
        assertEquals(UnitListFragment.class, room.getSupportFragmentManager().findFragmentById(R.id.content_layout).getClass());
    }
}
