package com.liulishuo.tydus.function.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;

import app.core.AppSession;

/**
 * From the welcome's "Log in", a wrong password and an account that is neither a mobile number
 * nor an e-mail are refused; log in by mobile, and after a log-out by e-mail, to the home of that
 * user's classes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void refusesWrongInputThenLogsInByMobileAndAfterALogOutByEmailToTheNextUsersClasses() throws Exception {
        User bob = new Gson().fromJson(new InputStreamReader(SignedIn.send(server.url() + "/sessions", "POST", null,
                "email=bob@mail.test&password=bob123").getInputStream()), User.class);
        assertEquals(200, SignedIn.send(server.url() + "/classes/k4", "POST", bob.getToken(), "").getResponseCode());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = open(main);

        submit(login, "13800000001", "wrong");
        Idle.until(() -> "Login failed".equals(ShadowToast.getTextOfLatestToast()));
        // Refused on the spot: a request would answer later, on another thread.
        submit(login, "alice", "alice123");
        assertEquals("Enter a valid mobile number or e-mail", ShadowToast.getTextOfLatestToast());

        submit(login, "13800000001", "alice123");
        Idle.until(() -> SignedIn.shows(main.findViewById(R.id.parent), "Everyday English, free group"));
        assertTrue(login.isFinishing());
        assertEquals("Alice", AppSession.getInstance().getCurrentUser().getNick());

        SignedIn.logOut(main);
        submit(open(main), "bob@mail.test", "bob123");
        Idle.until(() -> SignedIn.shows(main.findViewById(R.id.parent), "German, free group"));
        assertFalse(SignedIn.shows(main.findViewById(R.id.parent), "Everyday English, free group"));
        assertEquals("Bob", AppSession.getInstance().getCurrentUser().getNick());
    }

    static LoginActivity open(MainActivity main) {
        InClass.tap(main, RuntimeEnvironment.getApplication().getString(R.string.welcome_login));
        return InClass.next(LoginActivity.class);
    }

    static void submit(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.account_edit)).setText(account);
        ((EditText) login.findViewById(R.id.passwd_edit)).setText(password);
        login.findViewById(R.id.submit_btn).performClick();
    }
}
