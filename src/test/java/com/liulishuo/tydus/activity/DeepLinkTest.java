package com.liulishuo.tydus.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;


/**
 * A link handed to MainIntentActivity reaches MainActivity, which opens the class once a
 * signed-in user is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void classLinkOpensTheClassDetail() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tydus://open?url=class&id=k1"));
        Robolectric.buildActivity(MainIntentActivity.class, link).setup();
        final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent forwarded = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), forwarded.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, forwarded).setup();
        final Intent[] opened = new Intent[1];
        Idle.until(() -> (opened[0] = app.getNextStartedActivity()) != null);

        assertEquals(ClassgroupDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("k1", opened[0].getStringExtra("classId"));
    }
}
