package app.core;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.net.integration.dirtybody.HttpMethod;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.UUID;

/**
 * A learning record and an event queued while the user studies reach the server, each in its
 * own batch, when the app next comes to the foreground, and leave the queue; while the server
 * fails they stay queued and are tried again.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundUploadTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void queuedRowsReachTheServerAndStayWhileItFails() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        Idle.until(() -> app.get().getSupportFragmentManager().findFragmentById(R.id.parent) instanceof ClassgroupHomeFragment);
        final DirtyBodyUploader queue = AppSession.getInstance().getLoginChecker();

        JSONObject record = new JSONObject().put("activityId", "l1-say").put("score", 88);
        queue.saveAll(Arrays.asList(row("user_activities", "userActivities", "sentenceSpeaking", record),
                row("userevents", "events", null, new JSONObject().put("type", 402).put("data", "{\"sentenceId\":\"l1-say-s\"}"))));
        app.pause().stop().restart().resume();
        Idle.until(() -> queue.loadPending(50).isEmpty());
        JsonObject act = server.userState("1").getAsJsonArray("acts").get(0).getAsJsonObject();
        assertEquals("sentenceSpeaking l1-say 88", act.get("kind").getAsString() + " " + act.get("activityId").getAsString() + " " + act.get("score").getAsInt());
        JsonObject event = server.received("events:1").get(0).getAsJsonObject();
        assertEquals(402, event.get("type").getAsInt());

        server.refuse(true);
        queue.saveRecord(row("userevents", "events", null, new JSONObject().put("type", 402).put("data", "{\"sentenceId\":\"l2-say-s\"}")));
        app.pause().stop().restart().resume();
        Idle.until(() -> refused("POST /userevents") >= 2);
        assertEquals(1, queue.loadPending(50).size());
        assertEquals(1, server.received("events:1").size());
    }

    /** A queued POST, as the classroom and the recorder queue them. */
    private static DirtyBody row(String url, String keyField, String batchKeyField, JSONObject body) {
        DirtyBody row = new DirtyBody();
        row.setHttpUrl(url);
        row.setKeyField(keyField);
        row.setBatchKeyField(batchKeyField);
        row.setBody(body);
        row.setHttpMethod(HttpMethod.POST);
        row.setSupportBatch(true);
        row.setResourceId(UUID.randomUUID().toString());
        row.setType(url.toUpperCase());
        return row;
    }

    private int refused(String request) {
        int count = 0;
        for (JsonElement seen : server.received("refused")) {
            count += seen.getAsString().equals(request) ? 1 : 0;
        }
        return count;
    }
}
