package com.liulishuo.tydus.function.classgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.function.live.activity.LiveFullActivity;
import com.liulishuo.tydus.net.model.live.LiveRoom;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.LiveFragment;
import app.core.LiveRoomRepository;

/**
 * A class without a course opens on its live room: the room comes from the server and is
 * cached, the simulated Gensee room is joined with its host, the newest announcement is set, a
 * public chat line comes back into the chat tab with the time it was sent, and the full-screen
 * button that the host brings opens the full-screen room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void memberJoinsTheLiveRoomAndChats() throws Exception {
        server.markPaid("13800000001", "k3");
        SignedIn.save(server.url(), "13800000001", "alice123");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InClass.tap(main, "Live Japanese");

        final ClassgroupActivity activity = InClass.next(ClassgroupActivity.class);
        assertEquals(LiveFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.content_layout).getClass());
        final View root = activity.findViewById(R.id.content_layout);
        Idle.until(() -> SignedIn.shows(root, "Online (2)"));
        // The teacher is also keyed under login * 1000, and keeps its own login.
        LiveFragment live = (LiveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(900003L, live.getLiveSystem().getRoster().getMemberMap().get(900003L).getLogin());
        // The newest announcement is set, and hidden once the host is in the room.
        Idle.until(() -> "Today we start at the hour.".contentEquals(((TextView) root.findViewById(R.id.ann_text)).getText()));

        LiveRoom cached = LiveRoomRepository.getInstance().findRoom("k3");
        assertEquals("10000003", cached.getTrainingRoom().getNumber());
        assertFalse(cached.getEtag().isEmpty());

        ((EditText) root.findViewById(R.id.message_edit)).setText("Hello class");
        SimpleDateFormat minute = new SimpleDateFormat("HH:mm", Locale.US);
        String before = minute.format(new Date());
        root.findViewById(R.id.submit_text).performClick();
        Idle.until(() -> SignedIn.shows(root.findViewById(R.id.chat_recycler), "Hello class"));
        String shown = ((TextView) root.findViewById(R.id.chat_recycler).findViewById(R.id.time_text)).getText().toString();
        assertTrue(shown, shown.equals(before) || shown.equals(minute.format(new Date())));

        Idle.until(() -> root.findViewById(R.id.full_btn).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.full_btn).performClick();
        InClass.next(LiveFullActivity.class);
    }
}
