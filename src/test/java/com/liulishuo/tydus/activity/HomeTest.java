package com.liulishuo.tydus.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.SignedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppSession;
import app.core.ClassgroupHomeFragment;
import stub.server.StubServer;

/**
 * J1 with a saved user: the splash gives way to the class-group home, which lists the user's
 * classes from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("tydus.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("tydus.server");
        server.stop();
    }

    @Test
    public void savedUserWithATokenSeesTheHomeWithTheirClasses() throws Exception {
        String token = SignedIn.save(server.url(), "13800000001", "alice123").getToken();

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof ClassgroupHomeFragment);
        Idle.until(() -> SignedIn.shows(activity.findViewById(R.id.parent), "Live Japanese"));

        assertEquals(token, AppSession.getInstance().getCurrentUser().getToken());
        assertEquals(View.GONE, activity.findViewById(R.id.main_loading).getVisibility());
    }
}
