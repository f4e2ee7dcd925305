package com.liulishuo.tydus.function.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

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

import app.core.CourseRouter;
import app.core.WelcomeFragment;

/**
 * J42 without a signed-in user (the welcome pages): a file: page, such as the packaged agreement,
 * loads unchanged; any other page closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedOutWebPageTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void onlyFilePagesLoadUnchanged() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof WelcomeFragment);

        CourseRouter.getWebRouter().openWebPage(main, "file:///android_asset/tydus_agreement.html", "Agreement");
        WebViewActivity agreement = InClass.next(WebViewActivity.class);
        assertEquals("file:///android_asset/tydus_agreement.html", shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());

        CourseRouter.getWebRouter().openWebUrl(main, "http://promo.example/345as8d");
        assertTrue(InClass.next(WebViewActivity.class).isFinishing());
    }
}
