/*
 * Measures one elapsed interval with SystemClock and logs it at verbose level, and does nothing
 * when verbose logging for the tag was off at construction.
 */
package app.core;

import android.os.SystemClock;
import android.util.Log;

public class TimingLogger {
    private long duration;
    private final boolean disabled;
    private final String eventName;
    private long start;
    private final String tag;

    public TimingLogger(String eventName, String tag) {
        this.eventName = eventName;
        this.tag = tag;
        // Checked only once, so later changes to the log level have no effect.
        this.disabled = !Log.isLoggable(tag, Log.VERBOSE);
    }

    public synchronized void start() {
        if (!this.disabled) {
            this.start = SystemClock.elapsedRealtime();
            this.duration = 0;
        }
    }

    public synchronized void stop() {
        if (!this.disabled) {
            // A zero duration means no stop since the last start, so only the first stop logs and
            // later stops are ignored until start runs again.
            if (this.duration == 0) {
                this.duration = SystemClock.elapsedRealtime() - this.start;
                logDuration();
            }
        }
    }

    private void logDuration() {
        Log.v(this.tag, this.eventName + ": " + this.duration + "ms");
    }
}
