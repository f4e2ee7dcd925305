package com.liulishuo.tydus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.tydus.activity.MainActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupDetailActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupDiscoverActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupOrderActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Test helpers for the course screens: the class room of a class with a course, reached from the
 * home list on Wi-Fi; Discover and the order screen of a class; a tap on what shows a text; the activity that
 * the app starts next.
 */
public final class InClass {

    private InClass() {
    }

    public static ClassgroupActivity open(String serverUrl, String mobile, String password, String classTitle) throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SignedIn.save(serverUrl, mobile, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, classTitle);
        return next(ClassgroupActivity.class);
    }

    /**
     * The order screen of a class that the user is not in, reached as the user does: the home's
     * "+", Discover's texts (a tab, the class), "Sign up".
     */
    public static ClassgroupOrderActivity order(MainActivity main, String... discoverTaps) {
        ClassgroupDiscoverActivity discover = discover(main);
        for (String text : discoverTaps) {
            tap(discover, text);
        }
        tap(next(ClassgroupDetailActivity.class), "Sign up");
        return next(ClassgroupOrderActivity.class);
    }

    /** Discover, opened as the user opens it with the home's + button. */
    public static ClassgroupDiscoverActivity discover(final MainActivity main) {
        Idle.until(() -> main.findViewById(R.id.fab) != null && main.findViewById(R.id.fab).isShown());
        main.findViewById(R.id.fab).performClick();
        return next(ClassgroupDiscoverActivity.class);
    }

    /**
     * Taps a unit of the class room's course and waits until its row shows the finished lessons,
     * which it does once the unit is downloaded.
     */
    public static void download(final ClassgroupActivity room, String unit, final String finished) {
        tap(room, unit);
        Idle.until(() -> SignedIn.shows(room.getWindow().getDecorView(), finished));
    }

    /**
     * Clicks the nearest clickable view that holds a shown text, once the screen shows it.
     */
    public static void tap(final Activity activity, final String text) {
        final View[] found = new View[1];
        Idle.until(() -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        View view = found[0];
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started()).setup().get();
    }

    /** The intent of the next activity that the app starts, once it starts one. */
    public static Intent started() {
        final Intent[] started = new Intent[1];
        Idle.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
