package com.liulishuo.tydus.function.setting.activity;

import static org.junit.Assert.assertEquals;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The update check at the start stays silent; the one from the settings row tells the user,
 * on the update service's "no update", that they have the latest version.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void settingsRowReportsNoUpdate() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        SettingPersonalCenterActivity me = PersonalCenterTest.openMe(Robolectric.buildActivity(MainActivity.class).setup().get());
        InClass.tap(me, "Settings");
        SettingActivity settings = InClass.next(SettingActivity.class);
        assertEquals(0, ShadowToast.shownToastCount());

        InClass.tap(settings, "Check for updates");
        Idle.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("You have the latest version.", ShadowToast.getTextOfLatestToast());
    }
}
