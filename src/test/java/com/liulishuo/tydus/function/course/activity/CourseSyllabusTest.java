package com.liulishuo.tydus.function.course.activity;

import static org.junit.Assert.assertTrue;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.CourseRouter;

/**
 * The course plugin opens the syllabus of a course, which lists its units and lessons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CourseSyllabusTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void syllabusListsUnitsAndLessons() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> SignedIn.shows(main.getWindow().getDecorView(), "Everyday English, free group"));
        CourseRouter.getCourseModule().openCourse(main, "c1");
        final CourseLevelListActivity syllabus = InClass.next(CourseLevelListActivity.class);

        Idle.until(() -> SignedIn.shows(syllabus.getWindow().getDecorView(), "Nice to meet you"));
        assertTrue(SignedIn.shows(syllabus.getWindow().getDecorView(), "At the cafe"));
        assertTrue(SignedIn.shows(syllabus.getWindow().getDecorView(), "2个单元"));
        assertTrue(SignedIn.shows(syllabus.getWindow().getDecorView(), "4个关卡"));
    }
}
