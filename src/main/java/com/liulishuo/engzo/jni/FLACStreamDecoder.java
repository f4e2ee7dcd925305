package com.liulishuo.engzo.jni;

import org.jflac.FLACDecoder;
import org.jflac.frame.Frame;
import org.jflac.metadata.StreamInfo;
import org.jflac.util.ByteData;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads a FLAC file as little-endian PCM, through the pure-Java FLAC decoder.
 */
public class FLACStreamDecoder {

    private final String path;
    private InputStream in;
    private FLACDecoder decoder;
    private StreamInfo info;
    private ByteData pcm;
    /**
     * Decoded bytes of the current frame that no read has taken yet start here.
     */
    private int pending;
    private long position;

    public FLACStreamDecoder(String path) throws IOException {
        this.path = path;
        open();
    }

    private void open() throws IOException {
        in = new FileInputStream(path);
        decoder = new FLACDecoder(in);
        info = decoder.readStreamInfo();
        decoder.readMetadata(info);
        pcm = null;
        pending = 0;
        position = 0;
    }

    public int sampleRate() {
        return info.getSampleRate();
    }

    public int channels() {
        return info.getChannels();
    }

    public int bitsPerSample() {
        return info.getBitsPerSample();
    }

    /**
     * Bytes of one decoded block at most.
     */
    public int minBufferSize() {
        return info.getMaxBlockSize() * channels() * bitsPerSample() / 8;
    }

    public long totalSamples() {
        return info.getTotalSamples();
    }

    /**
     * Samples (per channel) read so far.
     */
    public long position() {
        return position;
    }

    /**
     * Puts up to size bytes of PCM into buffer from index 0, leaving its position alone. Returns the
     * count, or 0 at the end of the stream.
     */
    public int read(ByteBuffer buffer, int size) throws IOException {
        int n = 0;
        int frameBytes = channels() * bitsPerSample() / 8;
        size -= size % frameBytes;
        while (n < size) {
            if (pcm == null || pending == pcm.getLen()) {
                Frame frame = decoder.readNextFrame();
                if (frame == null) {
                    break;
                }
                pcm = decoder.decodeFrame(frame, pcm);
                pending = 0;
                continue;
            }
            int count = Math.min(size - n, pcm.getLen() - pending);
            for (int i = 0; i < count; i++) {
                buffer.put(n + i, pcm.getData()[pending + i]);
            }
            pending += count;
            n += count;
        }
        position += n / frameBytes;
        return n;
    }

    /**
     * Moves to the given sample: decodes from the start, or from here, up to it.
     */
    public void seekTo(int sample) throws IOException {
        if (sample < position) {
            release();
            open();
        }
        int frameBytes = channels() * bitsPerSample() / 8;
        ByteBuffer skip = ByteBuffer.allocate(minBufferSize());
        while (position < sample) {
            int size = (int) Math.min(skip.capacity(), (sample - position) * frameBytes);
            if (read(skip, size) <= 0) {
                break;
            }
        }
    }

    public void release() {
        try {
            in.close();
        } catch (IOException e) {
        }
    }
}
