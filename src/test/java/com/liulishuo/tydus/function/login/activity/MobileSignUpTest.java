package com.liulishuo.tydus.function.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.Gson;
import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.net.model.common.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;

import app.core.ClassgroupHomeFragment;

/**
 * Sign up with a mobile number from the log-in screen's "register": a taken number is refused,
 * a wrong SMS code stays on the code step, the right one leads to the profile and on to the home;
 * the server then signs the number in with the chosen password, and keeps no avatar when none was
 * picked.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileSignUpTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void signsUpWithTheSmsCodeAfterATakenNumberAndAWrongCode() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginTest.open(main).findViewById(R.id.register_text).performClick();
        final RegisterActivity register = InClass.next(RegisterActivity.class);

        enter(register, "13800000001");
        Idle.until(() -> "账号已经注册".equals(ShadowToast.getTextOfLatestToast()));
        enter(register, "13900000009");
        Idle.until(() -> register.findViewById(R.id.checkcode_edit) != null);

        ((EditText) register.findViewById(R.id.checkcode_edit)).setText("00000");
        register.findViewById(R.id.checkcode_submit_btn).performClick();
        Idle.until(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.findViewById(R.id.checkcode_edit).isShown());
        ((EditText) register.findViewById(R.id.checkcode_edit)).setText(server.lastSmsCode("13900000009"));
        register.findViewById(R.id.checkcode_submit_btn).performClick();

        Idle.until(() -> register.findViewById(R.id.nickname_edit) != null);
        assertTrue(SignedIn.shows(register.findViewById(R.id.content_layout), "13900000009"));
        register.findViewById(R.id.female_rb).performClick();
        ((EditText) register.findViewById(R.id.nickname_edit)).setText("Fay");
        ((EditText) register.findViewById(R.id.passwd_edit)).setText("fay12345");
        register.findViewById(R.id.submit_btn).performClick();
        Idle.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof ClassgroupHomeFragment);

        User onServer = new Gson().fromJson(new InputStreamReader(SignedIn.send(server.url() + "/sessions", "POST", null,
                "mobile=13900000009&password=fay12345").getInputStream()), User.class);
        assertEquals("Fay", onServer.getNick());
        assertEquals("female", onServer.getGender());
        assertEquals("", onServer.getAvatar());
    }

    private static void enter(RegisterActivity register, String account) {
        ((EditText) register.findViewById(R.id.phone_email_edit)).setText(account);
        register.findViewById(R.id.submit_btn).performClick();
    }
}
