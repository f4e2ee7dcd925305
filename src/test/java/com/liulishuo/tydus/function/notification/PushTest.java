package com.liulishuo.tydus.function.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupDetailActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupListInCourseActivity;
import com.liulishuo.tydus.function.web.activity.WebViewActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Once the user is loaded the app registers its push channel with the server; a clicked push
 * opens the web page, class or course it names, whether the app is open or closed, and a push of
 * an unknown type opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void clickedPushesOpenTheirScreens() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        Idle.until(() -> server.userState("1").get("push").isJsonObject());
        JsonObject push = server.userState("1").getAsJsonObject("push");
        assertEquals("xiaomi", push.get("conduit").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), push.get("conduitToken").getAsString());
        assertEquals("100001", push.get("conduitTags").getAsString());

        click("{\"t\": 1, \"k\": \"p1\", \"p\": {\"url\": \"http://promo.example/news\"}}");
        Intent page = opened();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://promo.example/news", page.getStringExtra("extrakey_url"));

        click("{\"t\": 2, \"k\": \"p2\", \"p\": {\"classId\": \"k1\"}}");
        Intent klass = opened();
        assertEquals(ClassgroupDetailActivity.class.getName(), klass.getComponent().getClassName());
        assertEquals("k1", klass.getStringExtra("classId"));

        click("{\"t\": 9, \"k\": \"p9\", \"p\": {\"classId\": \"k2\"}}");
        click("{\"t\": 3, \"k\": \"p3\", \"p\": {\"courseId\": \"c1\"}}");
        Intent course = opened();
        assertEquals(ClassgroupListInCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c1", course.getStringExtra("courseId"));

        app.pause().stop().destroy();
        click("{\"t\": 2, \"k\": \"p4\", \"p\": {\"classId\": \"k2\"}}");
        Intent start = opened();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, start).setup();
        klass = opened();
        assertEquals(ClassgroupDetailActivity.class.getName(), klass.getComponent().getClassName());
        assertEquals("k2", klass.getStringExtra("classId"));
    }

    /** The push service's broadcast for a clicked notification with the given payload. */
    private static void click(String payload) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(payload);
        Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("mipush_message", message);
        intent.putExtra("mipush_notified", true);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    private static Intent opened() {
        final Intent[] started = new Intent[1];
        Idle.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
