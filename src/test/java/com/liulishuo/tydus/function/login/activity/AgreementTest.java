package com.liulishuo.tydus.function.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.function.web.activity.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The agreement line of the sign-up screen opens the web page screen on the user agreement
 * that the app packages.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void agreementLinkOpensThePackagedPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginTest.open(main).findViewById(R.id.register_text).performClick();
        InClass.next(RegisterActivity.class).findViewById(R.id.protocol_text).performClick();
        WebViewActivity web = InClass.next(WebViewActivity.class);

        assertEquals("User agreement", web.getSupportActionBar().getTitle());
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/tydus_agreement.html", url);
        try (InputStream page = web.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new Scanner(page, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("<h1>User agreement</h1>"));
        }
    }
}
