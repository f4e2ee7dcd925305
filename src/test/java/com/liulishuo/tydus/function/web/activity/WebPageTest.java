package com.liulishuo.tydus.function.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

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

import app.core.AppConfig;
import app.core.AppInfo;
import app.core.ClassgroupHomeFragment;

/**
 * The home menu's class advice opens its web page for a signed-in user with the session and
 * device parameters appended, JavaScript and DOM storage on.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void signedInUsersPageGetsTheTokenParameters() throws Exception {
        String token = SignedIn.save(server.url(), "13800000001", "alice123").getToken();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof ClassgroupHomeFragment);
        shadowOf(main).clickMenuItem(R.id.action_advise);

        WebViewActivity page = InClass.next(WebViewActivity.class);
        WebView web = (WebView) page.findViewById(R.id.webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://promo.example/345as8d?token=" + token + "&appId=" + AppConfig.getInstance().getAppId()
                + "&deviceId=" + AppInfo.getDeviceId(page) + "&sDeviceId=" + AppInfo.getSDeviceId(page), loaded.substring(0, loaded.indexOf("&version=")));
        assertTrue(loaded, loaded.contains("&version=v8&channel=") && loaded.endsWith("&appVersion=1.0"));
        assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getDomStorageEnabled());
        assertTrue(SignedIn.shows(page.getWindow().getDecorView(), page.getString(R.string.classgroup_menu_classgroup_advise)));
    }
}
