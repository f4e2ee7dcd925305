package com.liulishuo.tydus.center.block.download.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupActivity;
import com.liulishuo.tydus.function.setting.activity.SettingPersonalCenterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.DownloadInfoStore;

/**
 * A unit downloaded in the class room (the scorer model first, then the unit) lists its course
 * under home menu, "Me", "Downloaded"; deleting the course empties the list and the table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DownloadedTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void downloadedCourseIsListedAndDeleted() throws Exception {
        ClassgroupActivity room = InClass.open(server.url(), "13800000001", "alice123", "Everyday English, free group");
        InClass.download(room, "Greetings", "0/2 lessons finished");

        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Idle.until(() -> SignedIn.shows(home.findViewById(R.id.parent), "Everyday English, free group"));
        shadowOf(home).clickMenuItem(R.id.action_profile);
        InClass.tap(InClass.next(SettingPersonalCenterActivity.class), "Downloaded");
        final DownLoadedActivity downloaded = InClass.next(DownLoadedActivity.class);

        InClass.tap(downloaded, "Everyday English");
        InClass.tap(downloaded, "Delete");
        Idle.until(() -> ((RecyclerView) downloaded.findViewById(R.id.download_recycler_view)).getAdapter().getItemCount() == 0);
        assertEquals(0, DownloadInfoStore.getInstance().loadAll().size());
    }
}
