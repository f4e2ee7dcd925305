package com.liulishuo.tydus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.net.model.common.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.AppSession;
import app.core.PreferenceStore;
import app.core.WelcomeFragment;

/**
 * The start's error path: a saved user whose token the server no longer knows gets a 401 on the home's
 * first request, is signed out with a toast and lands on the welcome pages.
 */
@RunWith(RobolectricTestRunner.class)
public class RevokedTokenTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void unknownTokenSignsTheUserOutToTheWelcomePages() {
        User stale = new Gson().fromJson("{\"id\":\"1\",\"login\":100001,\"token\":\"revoked\"}", User.class);
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).setObject("user", stale);

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof WelcomeFragment);

        assertTrue(AppSession.getInstance().getCurrentUser().getToken().isEmpty());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.userlogout), ShadowToast.getTextOfLatestToast());
    }
}
