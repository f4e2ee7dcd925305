/*
 * Listener interface with separate callbacks for completion, cancellation and error.
 */
package app.core;

public interface TaskListener {
    void onComplete();

    void onCancel();

    void onError();
}
