package com.velrono.garage.android.lame;

/**
 * Provides access to LAME.
 */
public class Encoder {
    /**
     * Native handle from init; every native call on this encoder needs it.
     */
    private final int handle;

    public int frameCount() {
        return getFrameNum(this.handle);
    }

    /**
     * Builder.
     */
    public static class Builder {
        // parameters for constructor
        private final int inSampleRate;
        private final int channels;
        private final int outSampleRate;
        private final int bitrate;

        /**
         * The Builder has no setters, so quality and all the tag fields always go to init with
         * these defaults.
         */
        private int quality = 7;
        private String title = null;
        private String artist = null;
        private String album = null;
        private String year = null;
        private String comment = null;


        public Builder(int inSampleRate, int channels, int outSampleRate, int bitrate) {
            this.inSampleRate = inSampleRate;
            this.channels = channels;
            this.outSampleRate = outSampleRate;
            this.bitrate = bitrate;
        }

        public Encoder build() {
            return new Encoder(this);
        }
    }

    private Encoder(Builder builder) {
        // The native encoder is created right here, so every build() gets its own handle.
        this.handle = init(builder.inSampleRate,
                builder.channels,
                builder.outSampleRate,
                builder.bitrate,
                builder.quality,
                builder.title,
                builder.artist,
                builder.album,
                builder.year,
                builder.comment);
    }

    /**
     * Encodes samples.
     *
     * @param leftBuf  Left-channel data
     * @param rightBuf Right-channel data.
     * @param samples  Number of samples contained in leftBuf and rightBuf.
     * @param mp3buf   Output buffer which the encoded data will be written to.
     * @return Result of the native encoder.
     */
    public int encodeSamples(short[] leftBuf, short[] rightBuf, int samples, byte[] mp3buf) {
        // The native return value is passed through unchanged.
        return encode(this.handle, leftBuf, rightBuf, samples, mp3buf);
    }

    /**
     * Finishes encoding
     *
     * @param mp3buf Output buffer which the encoded data will be written to.
     * @return Result of the native flush.
     */
    public int flushBuffer(byte[] mp3buf) {
        // Call this after the last encodeSamples to get the remaining encoded bytes.
        return flush(this.handle, mp3buf);
    }

    /**
     * Closes encoder handle.
     */
    public void close() {
        // The handle is final, so once it is closed this object cannot be used again.
        close(handle);
    }

    private static native int init(int inSampleRate,
                                   int channels,
                                   int outSampleRate,
                                   int bitrate,
                                   int quality,
                                   String title,
                                   String artist,
                                   String album,
                                   String year,
                                   String comment);

    private static native int encode(int handle, short[] leftBuf, short[] rightbuf, int samples, byte[] mp3buf);

    private static native int flush(int handle, byte[] mp3buf);

    public static native int getFrameNum(int handle);

    private static native void close(int handle);
}
