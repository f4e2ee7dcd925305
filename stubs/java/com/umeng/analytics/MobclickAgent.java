/*
 * Stand-in for the Umeng analytics SDK. Page sessions and events are not reported anywhere; the
 * app's own UMS collector keeps its analytics.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
