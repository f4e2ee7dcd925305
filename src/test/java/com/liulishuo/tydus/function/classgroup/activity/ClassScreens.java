package com.liulishuo.tydus.function.classgroup.activity;

import android.view.View;

import com.liulishuo.tydus.InClass;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.ServerRule;
import com.liulishuo.tydus.SignedIn;
import com.liulishuo.tydus.activity.MainActivity;

import org.robolectric.Robolectric;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test helpers for the class screens: a saved user's home, the page of one of Discover's tabs, and
 * what the server stand-in answers to a GET.
 */
final class ClassScreens {

    private ClassScreens() {
    }

    /** The home of a saved user. */
    static MainActivity home(String serverUrl, String mobile, String password) throws Exception {
        SignedIn.save(serverUrl, mobile, password);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the tab with this title, the position-th, and gives its page. */
    static View tab(ClassgroupDiscoverActivity discover, String title, int position) {
        InClass.tap(discover, title);
        return discover.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    static String read(ServerRule server, String path) throws Exception {
        return new String(new URL(server.url() + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
