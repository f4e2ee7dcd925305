package app.core;

/**
 * Receives changes to the playing and started flags, plus a separate done signal.
 */
public abstract interface StatusListener {
    public abstract void onStatusChanged(boolean playing, boolean started);
    public abstract void onDone();
}
