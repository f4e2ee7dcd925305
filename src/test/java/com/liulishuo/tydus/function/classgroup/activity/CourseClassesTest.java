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
 * A course on Discover opens its class list: the course header, then each class with its
 * price, or its state where the user has signed up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CourseClassesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void courseListsItsClassesWithPriceOrState() throws Exception {
        ClassgroupDiscoverActivity discover = InClass.discover(ClassScreens.home(server.url(), "13800000001", "alice123"));
        InClass.tap(discover, "Everyday English");

        ClassgroupListInCourseActivity list = InClass.next(ClassgroupListInCourseActivity.class);
        final View screen = list.getWindow().getDecorView();
        Idle.until(() -> SignedIn.shows(screen, "Short talks for daily life.") && SignedIn.shows(screen, "LV2")
                && SignedIn.shows(screen, "Everyday English, coached") && SignedIn.shows(screen, "￥99")
                && SignedIn.shows(screen, "Everyday English, free group") && SignedIn.shows(screen, "已报名"));
    }
}
