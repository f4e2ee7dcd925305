package com.liulishuo.tydus.function.course.activity;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.center.ui.widget.NormalAudioPlayerView;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;


/**
 * The preview of a lesson without a listening act shows its dialogue, each line with its
 * role, and a tap on its play button starts the playing animation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LessonPreviewTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void previewShowsTheDialogueLines() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ClassgroupActivity room = InClass.open(server.url(), "13800000001", "alice123", "Everyday English, free group");
        InClass.download(room, "Greetings", "0/2 lessons finished");
        InClass.tap(room, "Greetings");
        InClass.tap(InClass.next(LessonListActivity.class), "Preview");
        final ActListeningActivity preview = InClass.next(ActListeningActivity.class);

        Idle.until(() -> SignedIn.shows(preview.getWindow().getDecorView(), "A : Hello, I am Tom."));
        assertTrue(SignedIn.shows(preview.getWindow().getDecorView(), "B : Hi Tom, I am Anna."));
        assertTrue(SignedIn.shows(preview.getWindow().getDecorView(), "Hello"));

        NormalAudioPlayerView play = (NormalAudioPlayerView) preview.findViewById(R.id.play_btn);
        play.performClick();
        assertTrue(((AnimationDrawable) play.getDrawable()).isRunning());
    }
}
