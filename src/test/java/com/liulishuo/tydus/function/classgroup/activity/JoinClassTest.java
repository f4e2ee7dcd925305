package com.liulishuo.tydus.function.classgroup.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing up for a free class from its detail makes the user a member, and the class shows
 * on the home; leaving it from the class room's detail takes it off the home and the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class JoinClassTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void userJoinsAFreeClassThenLeavesIt() throws Exception {
        MainActivity main = ClassScreens.home(server.url(), "13800000001", "alice123");
        final View home = main.getWindow().getDecorView();
        ClassgroupDiscoverActivity discover = InClass.discover(main);
        ClassScreens.tab(discover, "德语", 4);
        InClass.tap(discover, "German, free group");
        ClassgroupDetailActivity detail = InClass.next(ClassgroupDetailActivity.class);
        InClass.tap(detail, "Sign up");
        Idle.until(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ClassScreens.read(server, "/classes/k4/members").contains("Alice"));
        Idle.until(() -> SignedIn.shows(home, "German, free group"));

        InClass.tap(main, "German, free group");
        InClass.tap(InClass.next(ClassgroupActivity.class), "Class info");
        InClass.tap(InClass.next(ClassgroupDetailActivity.class), "Leave the class");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ClassScreens.read(server, "/classes/k4/members").contains("Alice"));
        Idle.until(() -> !SignedIn.shows(home, "German, free group") && SignedIn.shows(home, "Everyday English, free group"));
    }
}
