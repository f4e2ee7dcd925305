package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics: page views, events, and the app's wake and sleep go to the UMS collector
 * (UmsAgent), each page view naming the page before it and how long that one was shown.
 */
public class Analytics {
    private static String pageName = "";
    private static String pageCategory = "";
    private static long pageShownAt = System.currentTimeMillis();

    public static void trackPageView(String name, String category, Map<String, String> params) {
        UmsAgent.getInstance().trackPageView(name, pageName, category, pageCategory, pageSeconds(), params);
        pageName = name;
        pageCategory = category;
        pageShownAt = System.currentTimeMillis();
    }

    public static void trackEvent(String name, Map<String, String> params) {
        Map<String, String> values = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        values.put("action", name);
        UmsAgent.getInstance().sendEvent("5", values, false, false);
    }

    public static void trackEventWithMap(String name, Map<String, String> params) {
        trackEvent(name, params);
    }

    /**
     * The app came to the foreground.
     */
    public static void onResume() {
        UmsAgent.getInstance().trackWakeup();
    }

    /**
     * The app went to the background.
     */
    public static void onPause() {
        UmsAgent.getInstance().trackSleep(pageName, pageSeconds(), pageCategory);
    }

    public static void onResume(Context context) {
        UmsAgent.getInstance().refreshSession(context);
    }

    public static void onPause(Context context) {
        UmsAgent.getInstance().recordSessionTime(context);
    }

    public static void setUserId(String userId) {
        UmsAgent.getInstance().setUserId(userId);
    }

    /**
     * Events are sent as the anonymous user again.
     */
    public static void onLogout() {
        setUserId(UmsAgent.getInstance().getUploader().getSettings().getDefaultUserId());
    }

    private static int pageSeconds() {
        return (int) ((System.currentTimeMillis() - pageShownAt) / 1000);
    }
}
