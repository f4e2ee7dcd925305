package app.core;

/**
 * The screen that holds a live room's tabs; they track their events through it.
 */
public interface LiveContainer extends EventTracker {
}
