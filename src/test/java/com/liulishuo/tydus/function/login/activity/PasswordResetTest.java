package com.liulishuo.tydus.function.login.activity;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.shadows.ShadowToast;

import app.core.AppSession;
import app.core.ClassgroupHomeFragment;

/**
 * "Forgot password?" resets a password by mobile with the SMS code, refusing an unknown
 * account and two different new passwords, and ends signed in; the server then refuses the old
 * password and takes the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void resetsAPasswordByMobileAfterAnUnknownAccountAndDifferentPasswords() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginTest.open(main).findViewById(R.id.forget_pwd_text).performClick();
        final PasswordActivity reset = InClass.next(PasswordActivity.class);

        type(reset, R.id.account_edit, "13900009999");
        reset.findViewById(R.id.submit_btn).performClick();
        Idle.until(() -> "Account not found".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.account_edit, "13800000003");
        reset.findViewById(R.id.submit_btn).performClick();
        Idle.until(() -> reset.findViewById(R.id.checkcode_edit) != null);
        type(reset, R.id.checkcode_edit, server.lastSmsCode("13800000003"));
        reset.findViewById(R.id.checkcode_submit_btn).performClick();

        Idle.until(() -> reset.findViewById(R.id.newpasswd_edit) != null);
        type(reset, R.id.newpasswd_edit, "chen4567");
        type(reset, R.id.newpasswd_repeat_edit, "chen4568");
        reset.findViewById(R.id.newpasswd_submit_btn).performClick();
        assertEquals("The passwords differ", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.newpasswd_repeat_edit, "chen4567");
        reset.findViewById(R.id.newpasswd_submit_btn).performClick();
        Idle.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof ClassgroupHomeFragment);
        assertEquals("Chen", AppSession.getInstance().getCurrentUser().getNick());

        assertEquals(400, SignedIn.send(server.url() + "/sessions", "POST", null, "mobile=13800000003&password=chen123").getResponseCode());
        assertEquals(200, SignedIn.send(server.url() + "/sessions", "POST", null, "mobile=13800000003&password=chen4567").getResponseCode());
    }

    private static void type(PasswordActivity reset, int field, String text) {
        ((EditText) reset.findViewById(field)).setText(text);
    }
}
