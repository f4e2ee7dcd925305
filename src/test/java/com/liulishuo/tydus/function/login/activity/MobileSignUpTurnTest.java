package com.liulishuo.tydus.function.login.activity;

import android.widget.EditText;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Mobile sign-up keeps its SMS code step when the screen turns, and the code sent before
 * still leads to the profile step.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileSignUpTurnTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void keepsTheCodeStepWhenTheScreenTurns() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginTest.open(main).findViewById(R.id.register_text).performClick();
        final ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, InClass.started()).setup();
        ((EditText) controller.get().findViewById(R.id.phone_email_edit)).setText("13900000009");
        controller.get().findViewById(R.id.submit_btn).performClick();
        Idle.until(() -> controller.get().findViewById(R.id.checkcode_edit) != null);

        final RegisterActivity turned = controller.recreate().get();
        ((EditText) turned.findViewById(R.id.checkcode_edit)).setText(server.lastSmsCode("13900000009"));
        turned.findViewById(R.id.checkcode_submit_btn).performClick();
        Idle.until(() -> turned.findViewById(R.id.nickname_edit) != null);
    }
}
