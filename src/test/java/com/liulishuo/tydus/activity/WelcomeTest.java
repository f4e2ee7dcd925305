package com.liulishuo.tydus.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.function.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.WelcomeFragment;
import stub.server.StubServer;

/**
 * J1 and J3: a first start with no saved user ends on the welcome pages, and their log-in button
 * opens the log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("tydus.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("tydus.server");
        server.stop();
    }

    @Test
    public void newUserSeesTheWelcomePagesAndTheLogInButtonOpensLogIn() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof WelcomeFragment);

        assertEquals(5, ((ViewPager) activity.findViewById(R.id.vp_welcome_pages)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.main_loading).getVisibility());

        activity.findViewById(R.id.facebook_sign_in).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
