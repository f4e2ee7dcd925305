package com.liulishuo.tydus.function.classgroup.activity;

import static org.junit.Assert.assertFalse;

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
 * Discover, opened by the home's + button, lists the server's trending classes and courses,
 * all of them on the first tab and those of one language on that language's tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DiscoverTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void tabsListTheTrendingClassesAndCoursesOfTheirLanguage() throws Exception {
        ClassgroupDiscoverActivity discover = InClass.discover(ClassScreens.home(server.url(), "13800000001", "alice123"));
        final View recommended = ClassScreens.tab(discover, "Recommended", 0);
        Idle.until(() -> SignedIn.shows(recommended, "Everyday English, free group")
                && SignedIn.shows(recommended, "Japanese for Travel") && SignedIn.shows(recommended, "3个班级"));

        final View japanese = ClassScreens.tab(discover, "Japanese", 2);
        Idle.until(() -> SignedIn.shows(japanese, "Live Japanese") && SignedIn.shows(japanese, "Japanese for Travel"));
        assertFalse(SignedIn.shows(japanese, "Everyday English, free group"));
        assertFalse(SignedIn.shows(japanese, "German Basics"));
    }
}
