package app.core;

import android.util.Log;

/**
 * Passes a message only if its priority is at least the configured level. Priorities follow
 * android.util.Log: VERBOSE 2, DEBUG 3, INFO 4, WARN 5, ERROR 6.
 */
public class LevelLogger
        implements Logger2 {
    private int level;

    public LevelLogger(int level2) {
        this.level = level2;
    }

    public LevelLogger() {
        // The default level 4 passes info, warn and error, and drops debug and verbose.
        this.level = 4;
    }

    @Override
    public boolean isLoggable(String name, int level2) {
        // The tag is ignored, so the level applies to every tag.
        return this.level <= level2;
    }

    @Override
    public void debug(String tag, String message, Throwable ex) {
        if (this.isLoggable(tag, 3)) {
            Log.d(tag, message, ex);
        }
    }

    public void verbose(String tag, String message, Throwable ex) {
        if (this.isLoggable(tag, 2)) {
            Log.v(tag, message, ex);
        }
    }

    public void info(String tag, String message, Throwable ex) {
        if (this.isLoggable(tag, 4)) {
            Log.i(tag, message, ex);
        }
    }

    @Override
    public void warn(String tag, String message, Throwable ex) {
        if (this.isLoggable(tag, 5)) {
            Log.w(tag, message, ex);
        }
    }

    @Override
    public void error(String tag, String message, Throwable ex) {
        if (this.isLoggable(tag, 6)) {
            Log.e(tag, message, ex);
        }
    }

    @Override
    public void d(String tag, String message) {
        this.debug(tag, message, null);
    }

    @Override
    public void v(String tag, String message) {
        this.verbose(tag, message, null);
    }

    @Override
    public void i(String tag, String message) {
        this.info(tag, message, null);
    }

    @Override
    public void w(String tag, String message) {
        this.warn(tag, message, null);
    }

    @Override
    public void e(String tag, String message) {
        this.error(tag, message, null);
    }

    @Override
    public void log(int priority, String tag, String message) {
        this.log(priority, tag, message, false);
    }

    @Override
    public void log(int priority, String tag, String message, boolean force) {
        // When force is true, the level check is skipped.
        if (force || this.isLoggable(tag, priority)) {
            Log.println(priority, tag, message);
        }
    }
}
