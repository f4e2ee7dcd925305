/*
 * Holds the settings of one audio format, namely codec, channel count, frame size, bit depth,
 * block size, stereo and signed flags and sampling rate, in public final fields set once by the
 * constructor.
 */
package app.core;

public class AudioFormatConfig {

    public final String codec;
    public final int frameSize;
    public final int channelCount;
    public final int bitDepth;
    public final int blockSize;
    public final boolean stereo;
    public final boolean signed;
    public final int samplingRate;

    /**
     * The constructor takes channelCount before frameSize, which is the reverse of the field
     * order, so positional callers must follow this signature; no value is checked for
     * consistency.
     */
    public AudioFormatConfig(String codec, int channelCount, int frameSize, int bitDepth,
            int blockSize, boolean stereo, boolean signed,
            int samplingRate) {
        this.codec = codec;
        this.channelCount = channelCount;
        this.frameSize = frameSize;
        this.bitDepth = bitDepth;
        this.blockSize = blockSize;
        this.stereo = stereo;
        this.signed = signed;
        this.samplingRate = samplingRate;
    }
}
