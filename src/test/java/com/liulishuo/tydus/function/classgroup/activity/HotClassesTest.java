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

/**
 * "See all" on a Discover tab lists all its hot classes under the tab's title, and a row opens
 * that class's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HotClassesTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void seeAllListsTheTabsClassesAndARowOpensItsDetail() throws Exception {
        ClassgroupDiscoverActivity discover = InClass.discover(ClassScreens.home(server.url(), "13800000001", "alice123"));
        final View german = ClassScreens.tab(discover, "德语", 4);
        Idle.until(() -> SignedIn.shows(german, "German Basics"));
        german.findViewById(R.id.all_hot_classgroup_view).performClick();

        final ClassgroupListInDiscoverActivity list = InClass.next(ClassgroupListInDiscoverActivity.class);
        assertEquals("German classes", list.getSupportActionBar().getTitle());
        final View rows = list.findViewById(R.id.hot_classgroup_recycler);
        Idle.until(() -> SignedIn.shows(rows, "German, free group") && SignedIn.shows(rows, "German, weekend group"));
        InClass.tap(list, "German, evening group");

        final ClassgroupDetailActivity detail = InClass.next(ClassgroupDetailActivity.class);
        Idle.until(() -> SignedIn.shows(detail.findViewById(R.id.classgroup_title), "German, evening group"));
    }
}
