package com.liulishuo.tydus.center.ui.widget;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.Speaker;
import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.function.course.activity.ClassroomTest;
import com.liulishuo.tydus.ui.widget.ScoreView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Once a sentence is scored, each of its words shows in the colour of its own score, also
 * where the sentence starts with a capital.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ScoredWordsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void eachWordOfTheScoredSentenceIsColoured() throws Exception {
        final ClassroomActivity classroom = ClassroomTest.openClassroom(server);
        Idle.until(() -> classroom.findViewById(R.id.next_btn).getVisibility() == View.VISIBLE);
        classroom.findViewById(R.id.next_btn).performClick();
        Idle.until(() -> classroom.findViewById(R.id.audio_recorder) != null);
        final ScoreView score = (ScoreView) classroom.findViewById(R.id.scoreview);

        Speaker.says(5);
        classroom.findViewById(R.id.audio_recorder).performClick();
        Idle.until(() -> score.getVisibility() == View.VISIBLE);
        Spanned text = (Spanned) ((TextView) classroom.findViewById(R.id.speaking_text)).getText();
        assertEquals("Hello, how are you?", text.toString());
        assertEquals(4, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }
}
