package com.liulishuo.tydus.function.setting.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.liulishuo.tydus.Idle;
import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.ui.widget.ScoreView;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each of the two score colour schemes, picked in Settings, reaches the user's config on the
 * server and the colours of the score badge.
 */
@RunWith(RobolectricTestRunner.class)
public class ColourSchemeTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void eachSchemeReachesTheServerAndTheScoreColours() throws Exception {
        SignedIn.save(server.url(), "13800000001", "alice123");
        SettingPersonalCenterActivity me = PersonalCenterTest.openMe(Robolectric.buildActivity(MainActivity.class).setup().get());
        InClass.tap(me, "Settings");
        SettingActivity settings = InClass.next(SettingActivity.class);

        InClass.tap(settings, "Score colours");
        SettingColorActivity colours = InClass.next(SettingColorActivity.class);
        InClass.tap(colours, "Yellow and blue");
        colours.onBackPressed();
        Idle.until(() -> colourPreference() == 2);
        Idle.until(() -> goodScoreColour(settings) == 0xCC0072B2);

        InClass.tap(settings, "Score colours");
        colours = InClass.next(SettingColorActivity.class);
        assertEquals(View.VISIBLE, colours.findViewById(R.id.config_color_2_mark).getVisibility());
        InClass.tap(colours, "Red and green");
        colours.onBackPressed();
        Idle.until(() -> colourPreference() == 1);
        Idle.until(() -> goodScoreColour(settings) == 0xCC3EC702);
    }

    private int colourPreference() {
        return server.userState("1").getAsJsonObject("config").get("colorPreference").getAsInt();
    }

    /** The colour a score of 90 gets on a score badge. */
    private static int goodScoreColour(SettingActivity activity) {
        ScoreView badge = new ScoreView(activity, null);
        badge.setScore(90);
        return ((RoundedDrawable) badge.findViewById(R.id.score_imageview).getBackground()).getSourceBitmap().getPixel(1, 1);
    }
}
