/*
 * Stand-in for the Umeng update SDK. There is no update service: every check answers "no update"
 * (status 1) to the update listener on the main thread, so no dialog or download ever starts.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener updateListener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    // No download is ever started, so the listener is never called.
    public static void setDownloadListener(UmengDownloadListener listener) {
    }

    // Only reached for status 0, which this stand-in never reports.
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }

    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(1, null);
            }
        });
    }

    public static void forceUpdate(Context context) {
        update(context);
    }
}
