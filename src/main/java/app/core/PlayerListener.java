package app.core;

/**
 * Told by the audio player views of a tap and of the end of playback.
 */
public interface PlayerListener {
    void onClick();

    void onPlaybackCompleted();
}
