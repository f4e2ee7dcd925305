package com.liulishuo.tydus;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.Gson;
import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.function.setting.activity.SettingActivity;
import com.liulishuo.tydus.function.setting.activity.SettingPersonalCenterActivity;
import com.liulishuo.tydus.net.model.common.User;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.core.PreferenceStore;
import app.core.WelcomeFragment;

/**
 * Test helpers: a user signed in on the server stand-in (by mobile number or e-mail address) and
 * saved where the app keeps its user, a log-out through the screens, a request to the server
 * stand-in, and a look for a text on screen.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static User save(String serverUrl, String mobile, String password) throws Exception {
        HttpURLConnection connection = send(serverUrl + "/sessions", "POST", null,
                (mobile.contains("@") ? "email=" : "mobile=") + mobile + "&password=" + password);
        User user = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), User.class);
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).setObject("user", user);
        return user;
    }

    /**
     * Sends a form (or nothing, when form is null) to the server stand-in, with the token when one
     * is given; the connection answers the status and the body.
     */
    public static HttpURLConnection send(String url, String method, String token, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("X-Token", token);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    /**
     * Logs out as the user does: the home menu's "Me" (in the overflow), then "Settings", "Log out" and the confirm,
     * until the welcome pages show.
     */
    public static void logOut(final MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_profile);
        InClass.tap(InClass.next(SettingPersonalCenterActivity.class), main.getString(R.string.setting_title));
        InClass.tap(InClass.next(SettingActivity.class), main.getString(R.string.setting_logout_title));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.parent) instanceof WelcomeFragment);
    }

    public static boolean shows(View view, String text) {
        return InClass.find(view, text) != null;
    }
}
