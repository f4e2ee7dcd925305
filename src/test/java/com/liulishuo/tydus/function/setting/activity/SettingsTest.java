package com.liulishuo.tydus.function.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupBindVerifyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings keep their two switches (download over mobile data, off at first; stop
 * recording automatically, on at first) for the next visit, show the user's confirmed number and
 * open the phone binding from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void switchesAreKeptAndThePhoneRowOpensTheBinding() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        SettingPersonalCenterActivity me = PersonalCenterTest.openMe(Robolectric.buildActivity(MainActivity.class).setup().get());
        InClass.tap(me, "Settings");
        SettingActivity settings = InClass.next(SettingActivity.class);
        assertFalse(((SwitchCompat) settings.findViewById(R.id.wifi_switch)).isChecked());
        assertTrue(((SwitchCompat) settings.findViewById(R.id.auto_stop_switch)).isChecked());
        InClass.tap(settings, "Download over mobile data");
        InClass.tap(settings, "Stop recording automatically");
        settings.onBackPressed();

        InClass.tap(me, "Settings");
        SettingActivity again = InClass.next(SettingActivity.class);
        assertTrue(((SwitchCompat) again.findViewById(R.id.wifi_switch)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.auto_stop_switch)).isChecked());
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.phone_num_text)).getText().toString());

        InClass.tap(again, "Phone number");
        assertEquals("13800000001", InClass.next(ClassgroupBindVerifyActivity.class).getIntent().getStringExtra("mobile"));
    }
}
