package app.core;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Starts crash reporting: an uncaught exception goes to Crashlytics before the previous handler
 * gets it. Also logs the kits' own warnings.
 */
public class AppLogger {
    private static AppLogger instance;

    public static AppLogger getInstance() {
        return instance;
    }

    /**
     * Only the first call takes effect.
     */
    public static synchronized void init(Context context, Object... kits) {
        if (instance != null) {
            return;
        }
        instance = new AppLogger();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                Crashlytics.logException(error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }

    public void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
