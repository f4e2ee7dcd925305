package com.liulishuo.tydus.function.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

import app.core.AppConfig;

/**
 * Feedback without content is refused on the screen; with content it reaches the server with
 * the contact, the app's version name and build number (the version code), and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        SettingPersonalCenterActivity me = PersonalCenterTest.openMe(Robolectric.buildActivity(MainActivity.class).setup().get());
        InClass.tap(me, "Feedback");
        final SettingFeedbackActivity feedback = InClass.next(SettingFeedbackActivity.class);
        Toolbar toolbar = (Toolbar) feedback.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.action_feedback, 0);
        assertEquals(feedback.getString(R.string.setting_feedback_no_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.content_text)).setText("The lessons are great.");
        ((EditText) feedback.findViewById(R.id.phone_num_text)).setText("alice@mail.test");
        toolbar.getMenu().performIdentifierAction(R.id.action_feedback, 0);
        Idle.until(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.setting_feedback_success), ShadowToast.getTextOfLatestToast());

        assertEquals(1, server.received("feedback").size());
        JsonObject sent = server.received("feedback").get(0).getAsJsonObject();
        assertEquals("1", sent.get("userId").getAsString());
        JsonObject content = sent.getAsJsonObject("content");
        assertEquals("The lessons are great.", content.get("content").getAsString());
        assertEquals("alice@mail.test", content.get("contact").getAsString());
        assertEquals("1.0", content.get("appVersionName").getAsString());
        assertEquals("1", content.get("appBuildNumber").getAsString());
        assertEquals(AppConfig.getInstance().getAppId(), content.get("appName").getAsString());
        assertTrue(content.has("channel"));
    }
}
