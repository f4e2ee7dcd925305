/*
 * Callback receiving a result state together with an integer id.
 */
package app.core;

public interface ResultStateCallback {
    void onResult(ResultState state, int id);
}
