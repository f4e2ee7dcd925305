package com.liulishuo.tydus.function.setting.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.liulishuo.tydus.Idle;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import app.core.AppSession;
import app.core.ClassgroupHomeFragment;

/**
 * "Me" in the home menu shows the user's coins, stars and coupons from the server; a blank
 * nick is refused and a changed one reaches the server on back; a gallery photo, once cropped, is
 * uploaded and becomes the user's avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The personal centre, opened from the menu of the home that MainActivity shows. */
    public static SettingPersonalCenterActivity openMe(final MainActivity main) {
        Idle.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof ClassgroupHomeFragment);
        shadowOf(main).clickMenuItem(R.id.action_profile);
        return InClass.next(SettingPersonalCenterActivity.class);
    }

    @Test
    public void meShowsTheCountsAndSavesNickAndAvatar() throws Exception {
        String token = SignedIn.save(server.url(), "13800000001", "alice123").getToken();
        send("PUT", server.url() + "/user_activities", token,
                "{\"user_activities\": {\"video\": [{\"activityId\": \"l1-teach\"}], \"dialog\": [{\"activityId\": \"l1-dialog\", \"score\": 85}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        final SettingPersonalCenterActivity me = openMe(main);
        Idle.until(() -> "2".contentEquals(((TextView) me.findViewById(R.id.coupon_num_text)).getText()));
        assertEquals("1", ((TextView) me.findViewById(R.id.coin_num_text)).getText().toString());
        assertEquals("3", ((TextView) me.findViewById(R.id.star_num_text)).getText().toString());

        ((EditText) me.findViewById(R.id.nick_text)).setText("   ");
        me.onBackPressed();
        assertEquals(me.getString(R.string.setting_nick_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(me.isFinishing());
        assertEquals("Alice", AppSession.getInstance().getCurrentUser().getNick());

        SettingPersonalCenterActivity again = openMe(main);
        ((EditText) again.findViewById(R.id.nick_text)).setText(" Alicia ");
        again.onBackPressed();
        Idle.until(() -> "Alicia".equals(server.userState("1").get("nick").getAsString()));

        final SettingPersonalCenterActivity avatar = openMe(main);
        avatar.findViewById(R.id.avatar_group).performClick();
        AlertDialog source = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(source).clickOnItem(1);
        IntentForResult pick = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        IntentForResult crop = shadowOf(avatar).getNextStartedActivityForResult();
        byte[] photo = jpeg();
        try (OutputStream out = avatar.getContentResolver().openOutputStream((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        shadowOf(avatar).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        Idle.until(() -> server.userState("1").get("avatar").getAsString().endsWith(".jpg"));
        String url = server.userState("1").get("avatar").getAsString();
        Idle.until(() -> url.equals(AppSession.getInstance().getCurrentUser().getAvatar()));
        HttpURLConnection uploaded = (HttpURLConnection) new URL(server.url() + url.substring(url.lastIndexOf('/'))).openConnection();
        try (InputStream in = uploaded.getInputStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    private static void send(String method, String url, String token, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setRequestProperty("X-Token", token);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    private static byte[] jpeg() throws Exception {
        BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 600; y++) {
            for (int x = 0; x < 600; x++) {
                image.setRGB(x, y, x < 300 ? 0x3366cc : 0xffcc00);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
