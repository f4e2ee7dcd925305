/*
 * Loading this class loads the mp3lame native library and logs a message; log is a native method.
 */
package com.velrono.garage.android.lame;

import app.core.Logger;

/**
 * Provides access to LAME.
 */
public class Lame {
    static {
        System.loadLibrary("mp3lame");
        Logger.log(Lame.class, "Loaded native library.");
    }

    public static native void log(boolean enabled);
}
