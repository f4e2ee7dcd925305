package com.liulishuo.tydus.function.login.activity;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.tydus.wxapi.WXEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;

import app.core.AppSession;
import app.core.ClassgroupHomeFragment;

/**
 * QQ, Weibo and WeChat sign-in each end on the home, signed in (here and on the server) as the
 * user that the sign-in stand-in's answer names, under that provider.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void eachSocialSignInEndsSignedInAsTheProvidersUser() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        LoginTest.open(main).findViewById(R.id.qq_group).performClick();
        assertSignedIn(main, "QQ user", "qqspace");
        SignedIn.logOut(main);

        LoginTest.open(main).findViewById(R.id.weibo_group).performClick();
        assertSignedIn(main, "Weibo user 1000001", "weibo");
        SignedIn.logOut(main);

        LoginTest.open(main).findViewById(R.id.wx_group).performClick();
        InClass.next(WXEntryActivity.class);
        assertSignedIn(main, "WeChat user", "wechat");
    }

    private void assertSignedIn(final MainActivity main, String nick, String provider) throws Exception {
        Idle.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof ClassgroupHomeFragment);
        User user = AppSession.getInstance().getCurrentUser();
        assertEquals(nick, user.getNick());
        User onServer = new Gson().fromJson(new InputStreamReader(SignedIn.send(server.url() + "/users/info", "GET",
                user.getToken(), null).getInputStream()), User.class);
        assertEquals(nick, onServer.getNick());
        assertEquals(provider, onServer.getProvider());
    }
}
