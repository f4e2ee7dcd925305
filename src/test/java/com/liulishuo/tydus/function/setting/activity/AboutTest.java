package com.liulishuo.tydus.function.setting.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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

/**
 * About, opened from the settings, shows the app's version.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aboutShowsTheVersion() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        SettingPersonalCenterActivity me = PersonalCenterTest.openMe(Robolectric.buildActivity(MainActivity.class).setup().get());
        InClass.tap(me, "Settings");
        InClass.tap(InClass.next(SettingActivity.class), "About");

        SettingAboutActivity about = InClass.next(SettingAboutActivity.class);
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
    }
}
