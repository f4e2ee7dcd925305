package com.liulishuo.tydus.function.classgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.net.model.live.LiveRoom;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.LiveFragment;
import app.core.LiveRoomRepository;

/**
 * J32: a class without a course opens on its live room: the room comes from the server and is
 * cached, the simulated Gensee room is joined, the newest announcement shows, and a public chat
 * line comes back into the chat tab.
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
        Idle.until(() -> SignedIn.shows(root, "Online (1)"));
        Idle.until(() -> SignedIn.shows(root, "Today we start at the hour."));

        LiveRoom cached = LiveRoomRepository.getInstance().findRoom("k3");
        assertEquals("10000003", cached.getTrainingRoom().getNumber());
        assertFalse(cached.getEtag().isEmpty());

        ((EditText) root.findViewById(R.id.message_edit)).setText("Hello class");
        root.findViewById(R.id.submit_text).performClick();
        Idle.until(() -> SignedIn.shows(root.findViewById(R.id.chat_recycler), "Hello class"));
    }
}
