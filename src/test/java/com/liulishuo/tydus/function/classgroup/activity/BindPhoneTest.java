package com.liulishuo.tydus.function.classgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding a number for a user without one, from the order: "Confirm" asks for a number and opens
 * nothing; the phone row binds a new number with the SMS code once a malformed number, a number
 * bound to another account and a wrong code are refused; back on the order, the number shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void orderAsksForANumberAndBindsANewOneWithTheSmsCode() throws Exception {
        SignedIn.save(server.url(), "bob@mail.test", "bob123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClassgroupOrderActivity order = InClass.order(main, "Everyday English, coached");
        InClass.tap(order, "Confirm");
        assertEquals("Please bind a phone number first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        InClass.tap(order, "Phone");
        ClassgroupBindMobileActivity bind = InClass.next(ClassgroupBindMobileActivity.class);
        EditText number = bind.findViewById(R.id.phone_email_edit);
        number.setText("12345678901");
        InClass.tap(bind, "Next");
        assertEquals("Not a valid phone number", ShadowToast.getTextOfLatestToast());
        number.setText("13800000003");
        InClass.tap(bind, "Next");
        Idle.until(() -> "this mobile number is bound to another account".equals(ShadowToast.getTextOfLatestToast()));
        number.setText("13900000002");
        InClass.tap(bind, "Next");

        ClassgroupSecurityCodeActivity code = InClass.next(ClassgroupSecurityCodeActivity.class);
        EditText codeEdit = code.findViewById(R.id.checkcode_edit);
        codeEdit.setText("00000");
        InClass.tap(code, "Next");
        Idle.until(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        codeEdit.setText(server.lastSmsCode("13900000002"));
        InClass.tap(code, "Next");
        assertEquals(ClassgroupOrderActivity.class.getName(), InClass.started().getComponent().getClassName());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(order);
        assertTrue(SignedIn.shows(order.getWindow().getDecorView(), "13900000002"));
    }
}
