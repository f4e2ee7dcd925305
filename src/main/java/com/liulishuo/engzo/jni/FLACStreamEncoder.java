package com.liulishuo.engzo.jni;

import net.sourceforge.javaflacencoder.FLACEncoder;
import net.sourceforge.javaflacencoder.FLACFileOutputStream;
import net.sourceforge.javaflacencoder.StreamConfiguration;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes little-endian PCM to a FLAC file, through the pure-Java FLAC encoder.
 */
public class FLACStreamEncoder {

    private final FLACEncoder encoder = new FLACEncoder();
    private final FLACFileOutputStream out;
    private final int channels;
    private final int bytesPerSample;
    private int maxAmplitude;

    public FLACStreamEncoder(String path, int sampleRate, int channels, int bitsPerSample) throws IOException {
        this.channels = channels;
        this.bytesPerSample = bitsPerSample / 8;
        StreamConfiguration config = new StreamConfiguration();
        config.setChannelCount(channels);
        config.setSampleRate(sampleRate);
        config.setBitsPerSample(bitsPerSample);
        encoder.setStreamConfiguration(config);
        out = new FLACFileOutputStream(path);
        encoder.setOutputStream(out);
        encoder.openFLACStream();
    }

    /**
     * Encodes the first length bytes of buffer (from index 0) and keeps the loudest sample seen.
     */
    public int write(ByteBuffer buffer, int length) throws IOException {
        ByteBuffer data = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int count = length / bytesPerSample;
        int[] samples = new int[count];
        for (int i = 0; i < count; i++) {
            samples[i] = bytesPerSample == 2 ? data.getShort(i * 2) : (data.get(i) & 0xFF) - 128;
            maxAmplitude = Math.max(maxAmplitude, Math.abs(samples[i]));
        }
        encoder.addSamples(samples, count / channels);
        encoder.encodeSamples(encoder.fullBlockSamplesAvailableToEncode(), false);
        return length;
    }

    /**
     * The loudest sample written since the last call.
     */
    public int getMaxAmplitude() {
        int max = maxAmplitude;
        maxAmplitude = 0;
        return max;
    }

    /**
     * Encodes what is left and closes the file.
     */
    public void release() {
        try {
            encoder.encodeSamples(encoder.samplesAvailableToEncode(), true);
            out.close();
        } catch (IOException e) {
        }
    }
}
