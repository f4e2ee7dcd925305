package com.liulishuo.tydus.function.classgroup.activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The schedule of a class, opened from its detail, lists the class's sessions with their
 * dates and times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ScheduleTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void scheduleListsTheClassSessions() throws Exception {
        InClass.tap(InClass.discover(ClassScreens.home(server.url(), "13800000001", "alice123")), "Everyday English, free group");
        InClass.tap(InClass.next(ClassgroupDetailActivity.class), "Schedule");
        final ClassgroupTimetableActivity schedule = InClass.next(ClassgroupTimetableActivity.class);

        JsonObject second = JsonParser.parseString(ClassScreens.read(server, "/classes/k1"))
                .getAsJsonObject().getAsJsonArray("sessions").get(1).getAsJsonObject();
        final String time = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(second.get("startTime").getAsLong() * 1000))
                + " - " + new SimpleDateFormat("HH:mm").format(new Date(second.get("endTime").getAsLong() * 1000));
        Idle.until(() -> SignedIn.shows(schedule.getWindow().getDecorView(), "Week 1")
                && SignedIn.shows(schedule.getWindow().getDecorView(), "Week 2")
                && SignedIn.shows(schedule.getWindow().getDecorView(), time));
    }
}
