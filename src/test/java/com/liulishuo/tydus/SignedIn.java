package com.liulishuo.tydus;

import android.view.View;

import com.google.gson.Gson;
import com.liulishuo.tydus.net.model.common.User;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.core.PreferenceStore;

/**
 * Test helpers: a user signed in on the server stand-in (by mobile number or e-mail address) and
 * saved where the app keeps its user, and a look for a text on screen.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static User save(String serverUrl, String mobile, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "/sessions").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(((mobile.contains("@") ? "email=" : "mobile=") + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        User user = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), User.class);
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).setObject("user", user);
        return user;
    }

    public static boolean shows(View view, String text) {
        return InClass.find(view, text) != null;
    }
}
