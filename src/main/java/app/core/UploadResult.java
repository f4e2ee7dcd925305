package app.core;

/**
 * The outcome of a UMS request: status 0 for a 2xx answer, else the HTTP status, or -1 when no
 * answer came.
 */
class UploadResult {
    private final int status;

    UploadResult(int status) {
        this.status = status;
    }

    int getStatus() {
        return status;
    }
}
