/*
 * Stand-in for the Crashlytics NDK kit. No native crash handler is installed; the kit is only
 * handed to the app's logger setup next to Crashlytics.
 */
package com.crashlytics.android.ndk;

public class CrashlyticsNdk {
}
