package com.liulishuo.tydus.function.course.activity;

import static org.junit.Assert.assertTrue;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.AppSession;

/**
 * A downloaded unit opens its lessons, one page each; a lesson stays locked until the one
 * before is finished, and the scorer is set to the course language.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LessonListTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void downloadedUnitShowsItsLessons() throws Exception {
        ClassgroupActivity room = InClass.open(server.url(), "13800000001", "alice123", "Everyday English, free group");
        InClass.download(room, "Greetings", "0/2 lessons finished");
        InClass.tap(room, "Greetings");
        final LessonListActivity lessons = InClass.next(LessonListActivity.class);

        Idle.until(() -> AppSession.getInstance().isLanguage("en-us"));
        assertTrue(SignedIn.shows(lessons.getWindow().getDecorView(), "Hello"));
        assertTrue(SignedIn.shows(lessons.getWindow().getDecorView(), "1/2"));
        assertTrue(SignedIn.shows(lessons.getWindow().getDecorView(), "Finish the lesson before to open this one"));
    }
}
