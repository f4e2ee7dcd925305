package com.liulishuo.tydus.function.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;

import app.core.ClassgroupHomeFragment;

/**
 * Sign up with an e-mail address after its confirm dialog: a taken address closes the screen
 * and keeps the address for the log-in form; a short password is refused; a new address signs up
 * to the home, and the server signs it in with the chosen password.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailSignUpTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void signsUpByEmailAfterATakenAddressAndAShortPassword() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = LoginTest.open(main);
        final RegisterActivity taken = profile(login, "bob@mail.test");
        fill(taken, "Bob", "bob12345");
        Idle.until(taken::isFinishing);
        assertEquals("This e-mail is already registered", ShadowToast.getTextOfLatestToast());
        login.onBackPressed();
        login = LoginTest.open(main);
        assertEquals("bob@mail.test", ((EditText) login.findViewById(R.id.account_edit)).getText().toString());

        RegisterActivity register = profile(login, "grace@mail.test");
        fill(register, "Grace", "12345");
        assertEquals("The password needs at least 6 characters", ShadowToast.getTextOfLatestToast());
        fill(register, "Grace", "grace123");
        Idle.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof ClassgroupHomeFragment);

        User onServer = new Gson().fromJson(new InputStreamReader(SignedIn.send(server.url() + "/sessions", "POST", null,
                "email=grace@mail.test&password=grace123").getInputStream()), User.class);
        assertEquals("Grace", onServer.getNick());
    }

    /**
     * Enters the address on the first sign-up step, checks the confirm dialog's words and confirms.
     */
    private static RegisterActivity profile(LoginActivity login, String email) {
        login.findViewById(R.id.register_text).performClick();
        RegisterActivity register = InClass.next(RegisterActivity.class);
        ((EditText) register.findViewById(R.id.phone_email_edit)).setText(email);
        register.findViewById(R.id.submit_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sign up with " + email, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(() -> register.findViewById(R.id.nickname_edit) != null);
        assertEquals(email, ((TextView) register.findViewById(R.id.account_text)).getText().toString());
        return register;
    }

    private static void fill(RegisterActivity register, String nick, String password) {
        register.findViewById(R.id.female_rb).performClick();
        ((EditText) register.findViewById(R.id.nickname_edit)).setText(nick);
        ((EditText) register.findViewById(R.id.passwd_edit)).setText(password);
        register.findViewById(R.id.submit_btn).performClick();
    }
}
