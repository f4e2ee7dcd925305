/*
 * Listener interface with one callback for start and one for stop.
 */
package app.core;

public interface PlaybackListener {
    void onStart();

    void onStop();
}
