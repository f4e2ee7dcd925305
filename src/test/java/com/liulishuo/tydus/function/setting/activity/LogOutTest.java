package com.liulishuo.tydus.function.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.liulishuo.tydus.Idle;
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

import app.core.PreferenceStore;

/**
 * A signed-in user logs out from Settings (home menu "Me", "Settings", "Log out", confirm):
 * the welcome pages show, the saved token is gone and the server refuses the old token.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void logOutFromSettingsEndsTheSessionHereAndOnTheServer() throws Exception {
        String token = SignedIn.save(server.url(), "13800000001", "alice123").getToken();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> SignedIn.shows(main.findViewById(R.id.parent), "Everyday English, free group"));

        SignedIn.logOut(main);

        User saved = PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getObject("user", User.class);
        assertTrue(TextUtils.isEmpty(saved.getToken()));
        assertEquals(401, SignedIn.send(server.url() + "/classes", "GET", token, null).getResponseCode());
    }
}
