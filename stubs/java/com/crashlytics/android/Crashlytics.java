/*
 * Stand-in for the Crashlytics SDK (Fabric kit). Nothing is sent to a crash service: a logged
 * exception is written to the Android log with the user identifier that was set last.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static String userIdentifier;

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "user " + userIdentifier, throwable);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
