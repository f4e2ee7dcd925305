package com.liulishuo.tydus.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppSession;
import app.core.ClassgroupHomeFragment;

/**
 * With a saved user, the splash gives way to the class-group home, which lists the user's
 * classes from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void savedUserWithATokenSeesTheHomeWithTheirClasses() throws Exception {
        String token = SignedIn.save(server.url(), "13800000001", "alice123").getToken();

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof ClassgroupHomeFragment);
        Idle.until(() -> SignedIn.shows(activity.findViewById(R.id.parent), "Everyday English, free group"));

        assertEquals(token, AppSession.getInstance().getCurrentUser().getToken());
        assertEquals(View.GONE, activity.findViewById(R.id.main_loading).getVisibility());
    }
}
