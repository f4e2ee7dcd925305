/*
 * Stand-in for the Gensee live SDK's logger: writes to the Android log.
 */
package com.gensee.utils;

import android.util.Log;

public class RTLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
