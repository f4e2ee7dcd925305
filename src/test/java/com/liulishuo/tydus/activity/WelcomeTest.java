package com.liulishuo.tydus.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.function.login.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.WelcomeFragment;

/**
 * A first start with no saved user ends on the welcome pages, and their log-in button
 * opens the log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Rule
    public final ServerRule server = new ServerRule();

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
