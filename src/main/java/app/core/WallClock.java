/*
 * TimeSource giving the current wall-clock time in milliseconds since the epoch.
 */
package app.core;

public class WallClock implements TimeSource {
    @Override // app.core.TimeSource
    public long now() {
        return System.currentTimeMillis();
    }
}
