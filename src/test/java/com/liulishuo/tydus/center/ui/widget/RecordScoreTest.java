package com.liulishuo.tydus.center.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.engzo.jni.FLACStreamDecoder;
import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.Speaker;
import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.function.course.activity.ClassroomTest;
import com.liulishuo.tydus.ui.widget.ScoreView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import app.core.AppContext;
import app.core.AppSession;
import app.core.DirtyBody;

/**
 * A tap on the recorder records the learner until they stop speaking, scores the sentence
 * against its reference text and keeps the recording as FLAC; a poor try scores low, a good one
 * passes and colours each word of the sentence, also the capitalised first one, and each try
 * queues event 402.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RecordScoreTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aSentenceIsRecordedUntilSilenceAndScored() throws Exception {
        final ClassroomActivity classroom = ClassroomTest.openClassroom(server);
        Idle.until(() -> classroom.findViewById(R.id.next_btn).getVisibility() == View.VISIBLE);
        classroom.findViewById(R.id.next_btn).performClick();
        Idle.until(() -> classroom.findViewById(R.id.audio_recorder) != null);
        final ScoreView score = (ScoreView) classroom.findViewById(R.id.scoreview);

        Speaker.says(1);
        classroom.findViewById(R.id.audio_recorder).performClick();
        Idle.until(() -> score.getVisibility() == View.VISIBLE);
        assertTrue(score.getScore() < 60);
        assertEquals(View.GONE, classroom.findViewById(R.id.next_btn).getVisibility());

        Speaker.says(5);
        classroom.findViewById(R.id.audio_recorder).performClick();
        Idle.until(() -> score.getScore() >= 60);
        assertEquals(View.VISIBLE, classroom.findViewById(R.id.next_btn).getVisibility());
        Spanned text = (Spanned) ((TextView) classroom.findViewById(R.id.speaking_text)).getText();
        assertEquals("Hello, how are you?", text.toString());
        assertEquals(4, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);

        FLACStreamDecoder recording = new FLACStreamDecoder(new File(AppContext.getContext().getFilesDir(), "l1-say-s.flac").getPath());
        assertEquals(16000, recording.sampleRate());
        assertTrue(recording.totalSamples() > 5 * 250 * 16);
        int events = 0;
        for (DirtyBody body : AppSession.getInstance().getLoginChecker().loadPending(50)) {
            if ("userevents".equals(body.getHttpUrl()) && body.getBody().getInt("type") == 402) {
                assertEquals("l1-say-s", new JSONObject(body.getBody().getString("data")).getString("sentenceId"));
                events++;
            }
        }
        assertEquals(2, events);
    }
}
