package com.liulishuo.tydus.function.classgroup.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * For a class whose places are all taken and paid for, signing up shows the "Class full" dialog
 * instead of going on to sign up. (Its own class, as the app keeps its state in static singletons.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ClassFullTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void signingUpForAFullClassShowsClassFull() throws Exception {
        for (String account : new String[]{"13800000003", "13800000004", "bob@mail.test"}) {
            server.markPaid(account, "k2");
        }
        ClassgroupDiscoverActivity discover = InClass.discover(ClassScreens.home(server.url(), "13800000001", "alice123"));
        InClass.tap(discover, "Everyday English, coached");
        InClass.tap(InClass.next(ClassgroupDetailActivity.class), "Sign up");

        assertEquals("Class full", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
