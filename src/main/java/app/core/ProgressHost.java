/*
 * Declares only a listener that receives float progress values and then a finish call.
 */
package app.core;

public interface ProgressHost {
    interface ProgressListener {
        void onProgress(float durationMillis);

        void onFinished();
    }
}
