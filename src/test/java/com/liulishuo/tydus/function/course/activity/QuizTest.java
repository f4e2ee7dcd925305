package com.liulishuo.tydus.function.course.activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.Speaker;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import app.core.AppSession;
import app.core.CourseManager;

/**
 * In the challenge the learner takes each role of the dialogue in turn, saying its lines while
 * the partner's lines play; the result passes, the report lists each line, and the score reaches
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class QuizTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Plays the challenge of lesson l1 through both roles, saying each line well. The challenge
     * opens once the lesson's classroom is done, here marked done in the user's course.
     */
    public static QuizResultActivity finishQuiz(ServerRule server) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Speaker.says(6);
        ClassgroupActivity room = InClass.open(server.url(), "13800000001", "alice123", "Everyday English, free group");
        InClass.tap(room, "Greetings");
        Idle.until(() -> SignedIn.shows(room.getWindow().getDecorView(), "0/2 lessons finished"));
        CourseManager.getCurrentCourseSuit().getUserCourse().getOrCreateUserUnit("u1")
                .getOrCreateUserLesson("l1").setClassroomFinished(true);
        InClass.tap(room, "Greetings");
        LessonListActivity lessons = InClass.next(LessonListActivity.class);
        InClass.tap(lessons, "Challenge");
        InClass.next(QuizActivity.class);
        return InClass.next(QuizResultActivity.class);
    }

    @Test
    public void bothRolesAreSaidAndScored() throws Exception {
        final QuizResultActivity result = finishQuiz(server);
        Idle.until(() -> SignedIn.shows(result.getWindow().getDecorView(), "Challenge passed"));

        InClass.tap(result, "Report");
        final QuizReportActivity report = InClass.next(QuizReportActivity.class);
        Idle.until(() -> SignedIn.shows(report.getWindow().getDecorView(), "Hello, I am Tom."));
        Idle.until(() -> SignedIn.shows(report.getWindow().getDecorView(), "Hi Tom, I am Anna."));
        // The best score reaches the server, where it finishes the lesson.
        Idle.until(() -> {
            try {
                URLConnection connection = new URL(server.url() + "/courses/c1/user").openConnection();
                connection.setRequestProperty("X-Token", AppSession.getInstance().getCurrentUser().getToken());
                JsonObject answer = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
                return answer.getAsJsonObject("userCourse").get("finishedLessonsCount").getAsInt() == 1;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
