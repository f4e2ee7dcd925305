package com.liulishuo.tydus.function.classgroup.activity;

import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * "See all" on the classmates card of a class the user is in lists the class's members from
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ClassmatesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void classmatesListsTheClassMembers() throws Exception {
        InClass.tap(InClass.discover(ClassScreens.home(server.url(), "13800000001", "alice123")), "Everyday English, free group");
        InClass.tap(InClass.next(ClassgroupDetailActivity.class), "See all");
        final View members = InClass.next(ClassgroupMemberListActivity.class).getWindow().getDecorView();
        Idle.until(() -> SignedIn.shows(members, "Alice") && SignedIn.shows(members, "Chen") && SignedIn.shows(members, "Dana"));
    }
}
