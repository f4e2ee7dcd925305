package com.liulishuo.brick.vendor;

/**
 * A resumable download of one url into one file. Its handler gets messages whose data holds
 * "downloadProgress" (0 to 1000) while bytes arrive and "downloadState" (a STATE code) when the
 * download completes or fails.
 */
public interface BreakPointApi {

    enum STATE {
        IN_PROGRESS(0), COMPLETED(1), ERROR(2);

        private final int code;

        STATE(int code) {
            this.code = code;
        }

        public int toInt() {
            return code;
        }

        public static STATE valueOf(int code) {
            for (STATE state : values()) {
                if (state.code == code) {
                    return state;
                }
            }
            return ERROR;
        }
    }

    /**
     * ORIGINAL keeps the bytes as the server sends them.
     */
    enum EncoderType {
        ORIGINAL
    }

    void start();

    void startWithEncoder(EncoderType type);

    void stop();
}
