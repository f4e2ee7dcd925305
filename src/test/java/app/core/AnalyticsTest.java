package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.function.setting.activity.SettingPersonalCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app posts a trace each time it comes to the foreground, and stays in the foreground
 * while the user moves between its screens (Android stops a screen only after the next one is
 * resumed); the analytics events, page views among them, reach the collector when the app goes to
 * the background.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void tracesFollowTheForegroundAndEventsReachTheCollector() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Idle.until(() -> main.get().getSupportFragmentManager().findFragmentById(R.id.parent) instanceof ClassgroupHomeFragment);
        Idle.until(() -> server.received("trace").size() == 1 && actions().contains("heartbeat"));

        main.pause().stop();
        Idle.until(() -> actions().contains("client_sleep"));
        assertTrue(actions().toString(), actions().containsAll(Arrays.asList("client_init", "client_wakeup", "page_view my_class")));
        main.restart().resume();
        Idle.until(() -> server.received("trace").size() == 2);

        shadowOf(main.get()).clickMenuItem(R.id.action_profile);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        main.pause();
        ActivityController<SettingPersonalCenterActivity> me = Robolectric.buildActivity(SettingPersonalCenterActivity.class, opened).setup();
        main.stop();
        assertTrue(BaseFragmentActivity.isAppInForeground());
        me.pause();
        main.restart().resume();
        me.stop().destroy();
        assertTrue(BaseFragmentActivity.isAppInForeground());
        assertEquals("data_error", server.received("trace").get(1).getAsJsonObject().get("traceName").getAsString());
    }

    /** The actions of the events the collector received, a page view with its page's name. */
    private List<String> actions() {
        List<String> actions = new ArrayList<>();
        for (JsonElement batch : server.received("ums")) {
            for (JsonElement event : batch.getAsJsonObject().getAsJsonArray("batch_data")) {
                JsonObject payload = event.getAsJsonObject().getAsJsonObject("payload");
                String action = payload.has("action") ? payload.get("action").getAsString() : "heartbeat";
                actions.add(action.equals("page_view") ? action + " " + payload.get("page_name").getAsString() : action);
            }
        }
        return actions;
    }
}
