package com.liulishuo.tydus.function.classgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.function.setting.activity.SettingActivity;
import com.liulishuo.tydus.function.setting.activity.SettingPersonalCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the number of a user who has one, from Settings: the password is asked first and a wrong one is
 * refused; the new number is bound with the SMS code, and Settings shows it on return.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void settingsChangesTheNumberAfterThePasswordWithTheSmsCode() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> SignedIn.shows(main.findViewById(R.id.parent), "Everyday English, free group"));
        shadowOf(main).clickMenuItem(R.id.action_profile);
        InClass.tap(InClass.next(SettingPersonalCenterActivity.class), "Settings");
        SettingActivity settings = InClass.next(SettingActivity.class);
        assertTrue(SignedIn.shows(settings.getWindow().getDecorView(), "13800000001"));
        InClass.tap(settings, "Phone number");

        ClassgroupBindVerifyActivity verify = InClass.next(ClassgroupBindVerifyActivity.class);
        EditText password = verify.findViewById(R.id.password_edit);
        password.setText("alice999");
        InClass.tap(verify, "Next");
        Idle.until(() -> "密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        password.setText("alice123");
        InClass.tap(verify, "Next");

        ClassgroupBindMobileActivity bind = InClass.next(ClassgroupBindMobileActivity.class);
        ((EditText) bind.findViewById(R.id.phone_email_edit)).setText("13900000005");
        InClass.tap(bind, "Next");
        ClassgroupSecurityCodeActivity code = InClass.next(ClassgroupSecurityCodeActivity.class);
        ((EditText) code.findViewById(R.id.checkcode_edit)).setText(server.lastSmsCode("13900000005"));
        InClass.tap(code, "Next");
        assertEquals(SettingActivity.class.getName(), InClass.started().getComponent().getClassName());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(settings);
        assertTrue(SignedIn.shows(settings.getWindow().getDecorView(), "13900000005"));
    }
}
