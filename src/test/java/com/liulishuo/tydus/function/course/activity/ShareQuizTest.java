package com.liulishuo.tydus.function.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


/**
 * Sharing a challenge result mixes the learner's recordings into one MP3, with
 * each sentence's score and length, for the share page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShareQuizTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void theRecordingsAreMixedIntoTheSharedMp3() throws Exception {
        final QuizResultActivity result = QuizTest.finishQuiz(server);
        Idle.until(() -> result.findViewById(R.id.share_btn).isEnabled());
        result.findViewById(R.id.share_btn).performClick();
        Idle.until(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);

        final JsonObject[] shared = new JsonObject[1];
        Idle.until(() -> {
            try {
                shared[0] = new Gson().fromJson(new InputStreamReader(new URL(server.url() + "/shares/1").openStream(),
                        StandardCharsets.UTF_8), JsonObject.class);
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        JsonArray sentences = new Gson().fromJson(shared[0].getAsJsonObject("content").get("scoreDetail").getAsString(), JsonArray.class);
        assertEquals(2, sentences.size());
        assertTrue(sentences.get(0).getAsJsonObject().get("duration").getAsLong() > 1000);
        byte[] mp3 = Files.readAllBytes(new File(result.getCacheDir(), "share_l1-dialog.mp3").toPath());
        assertEquals(0xFF, mp3[0] & 0xFF);
        assertEquals(0xE0, mp3[1] & 0xE0);
    }
}
