package app.core;

/**
 * Progress and outcome of one upload.
 */
public interface UploadListener {
    void onProcess(long current, long total);

    void onSuccess();

    void onFailure(Throwable ex);
}
