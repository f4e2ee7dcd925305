package com.liulishuo.tydus.function.classgroup.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.UnitListFragment;

/**
 * A class with a course opens from the home on the course study fragment with the "enter
 * live" card (LiveClassTest: one without a course opens on the live fragment); the menu opens the
 * class detail as a member sees it, with the way to leave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ClassgroupRoomTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void classWithACourseOpensOnTheCourseAndTheMenuOpensItsDetail() throws Exception {
        InClass.tap(ClassScreens.home(server.url(), "13800000001", "alice123"), "Everyday English, free group");
        ClassgroupActivity room = InClass.next(ClassgroupActivity.class);
        assertEquals(UnitListFragment.class, room.getSupportFragmentManager().findFragmentById(R.id.content_layout).getClass());
        assertEquals(View.VISIBLE, room.findViewById(R.id.enter_live_card).getVisibility());

        InClass.tap(room, "Class info");
        final ClassgroupDetailActivity detail = InClass.next(ClassgroupDetailActivity.class);
        Idle.until(() -> SignedIn.shows(detail.getWindow().getDecorView(), "Leave the class"));
        assertEquals("k1", detail.getIntent().getStringExtra("classId"));
    }
}
