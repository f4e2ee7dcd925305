package com.liulishuo.tydus.function.course.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.Speaker;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.core.AppSession;
import app.core.DirtyBody;

/**
 * The classroom of a lesson shows its acts one after another (teaching, then the sentence to
 * say); the coins they earned are shown in the report and their records are queued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ClassroomTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The classroom of lesson l1, from the class room through the unit's lesson list. */
    public static ClassroomActivity openClassroom(ServerRule server) throws Exception {
        ClassgroupActivity room = InClass.open(server.url(), "13800000001", "alice123", "Everyday English, free group");
        InClass.tap(room, "Greetings");
        Idle.until(() -> SignedIn.shows(room.getWindow().getDecorView(), "0/2 lessons finished"));
        InClass.tap(room, "Greetings");
        LessonListActivity lessons = InClass.next(LessonListActivity.class);
        InClass.tap(lessons, "Classroom");
        return InClass.next(ClassroomActivity.class);
    }

    @Test
    public void actsRunInTurnAndTheirCoinsAreBanked() throws Exception {
        final ClassroomActivity classroom = openClassroom(server);
        Idle.until(() -> SignedIn.shows(classroom.getWindow().getDecorView(), "Say hello to someone you meet."));
        InClass.tap(classroom, "Next");

        Idle.until(() -> classroom.findViewById(R.id.audio_recorder) != null);
        Speaker.says(5);
        classroom.findViewById(R.id.audio_recorder).performClick();
        Idle.until(() -> classroom.findViewById(R.id.next_btn).getVisibility() == View.VISIBLE);
        InClass.tap(classroom, "Next");

        final ClassroomReportActivity report = InClass.next(ClassroomReportActivity.class);
        Idle.until(() -> SignedIn.shows(report.getWindow().getDecorView(), "You earned 5 coins"));
        List<String> queued = new ArrayList<>();
        for (DirtyBody body : AppSession.getInstance().getLoginChecker().loadPending(50)) {
            if ("user_activities".equals(body.getHttpUrl())) {
                queued.add(body.getBatchKeyField() + " " + body.getBody().getString("activityId"));
            }
        }
        assertEquals("[video l1-teach, sentenceSpeaking l1-say]", queued.toString());
    }
}
