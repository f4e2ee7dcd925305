package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.Speaker;
import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.function.course.activity.ClassroomTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * A scored recording is kept in the recording cache; a move to mobile data leaves it there,
 * and the move to Wi-Fi uploads it to the recording store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecordingUploadTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aRecordingUploadsOnWifiOnly() throws Exception {
        final ClassroomActivity classroom = ClassroomTest.openClassroom(server);
        Idle.until(() -> classroom.findViewById(R.id.next_btn).getVisibility() == View.VISIBLE);
        classroom.findViewById(R.id.next_btn).performClick();
        Idle.until(() -> classroom.findViewById(R.id.audio_recorder) != null);

        Speaker.says(5);
        classroom.findViewById(R.id.audio_recorder).performClick();
        final File cache = new File(FileUtils.getExternalFilePath(classroom, "collector"));
        Idle.until(() -> cache.list().length == 1);
        File recording = cache.listFiles()[0];
        stay(1000);
        byte[] bytes = Files.readAllBytes(recording.toPath());
        network(ConnectivityManager.TYPE_MOBILE);
        stay(1000);
        assertEquals(1, cache.list().length);

        network(ConnectivityManager.TYPE_WIFI);
        Idle.until(() -> cache.list().length == 0);
        // The cache names the file <prefix>###<the store's key, "/" written as "__">.
        String key = recording.getName().split("###")[1].replace("__", "/");
        try (InputStream in = new URL(server.url() + "/records/" + key).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    /** The user stays on the screen for a while. */
    private static void stay(long millis) {
        final long from = System.currentTimeMillis();
        Idle.until(() -> System.currentTimeMillis() - from > millis);
    }

    /** The device moves to the given network, and Android tells the app. */
    private static void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
