package app.core;

/**
 * Called when the user taps retry on an empty list.
 */
public interface OnRetryListener {
    void onRetry();
}
