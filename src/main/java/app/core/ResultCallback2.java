package app.core;

/**
 * Delivers a ResultState together with an int id supplied by the caller.
 */
public interface ResultCallback2 {
    void onResult(ResultState state, int id);
}
