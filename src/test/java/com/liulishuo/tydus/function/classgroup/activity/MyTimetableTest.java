package com.liulishuo.tydus.function.classgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The timetable from the home menu shows no session today and each of the user's sessions on
 * its day (one and eight days ahead); a session's row opens that class room.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTimetableTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void sessionsShowOnTheirDaysAndARowOpensTheClassRoom() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> SignedIn.shows(main.findViewById(R.id.parent), "Everyday English, free group"));
        shadowOf(main).clickMenuItem(R.id.action_timetable);
        ClassgroupMyTimetableActivity timetable = InClass.next(ClassgroupMyTimetableActivity.class);
        final View screen = timetable.getWindow().getDecorView();
        Idle.until(() -> SignedIn.shows(screen, "No class on this day"));

        Calendar today = Calendar.getInstance();
        Calendar tomorrow = later(today, 1);
        Calendar nextWeek = later(today, 8);
        tapDay(timetable, today, tomorrow);
        Idle.until(() -> SignedIn.shows(screen, "Week 1"));
        assertFalse(SignedIn.shows(screen, "No class on this day"));
        tapDay(timetable, tomorrow, nextWeek);
        Idle.until(() -> SignedIn.shows(screen, "Week 2"));
        assertFalse(SignedIn.shows(screen, "Week 1"));

        InClass.tap(timetable, "Week 2");
        ClassgroupActivity room = InClass.next(ClassgroupActivity.class);
        assertEquals("Everyday English, free group", room.getSupportActionBar().getTitle().toString());
    }

    private static Calendar later(Calendar day, int days) {
        Calendar later = (Calendar) day.clone();
        later.add(Calendar.DAY_OF_MONTH, days);
        return later;
    }

    /** Taps a day in the calendar, after moving it on from the month of the day shown before. */
    private static void tapDay(ClassgroupMyTimetableActivity timetable, Calendar shown, Calendar day) {
        if (day.get(Calendar.MONTH) != shown.get(Calendar.MONTH)) {
            InClass.tap(timetable, ">");
        }
        InClass.tap(timetable, String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
    }
}
