package com.liulishuo.tydus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioRecord;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Test helper: the microphone, with the app allowed to use it, hears someone say a number of
 * syllables (180 ms of voice, 70 ms of pause each), then silence, in real time at 16 kHz; each
 * recording hears it from the start.
 */
public final class Speaker implements ShadowAudioRecord.AudioRecordSource {

    private final int syllables;
    private long sample;

    private Speaker(int syllables) {
        this.syllables = syllables;
    }

    public static void says(int syllables) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        final Map<AudioRecord, Speaker> speakers = new WeakHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> speakers.computeIfAbsent(record, r -> new Speaker(syllables)));
    }

    @Override
    public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
        ByteBuffer out = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < sizeInBytes / 2; i++, sample++) {
            long ms = sample / 16;
            boolean voiced = ms < syllables * 250L && ms % 250 < 180;
            out.putShort(i * 2, voiced ? (short) (6000 * Math.sin(sample * 0.15)) : 0);
        }
        try {
            Thread.sleep(sizeInBytes / 32);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return sizeInBytes;
    }
}
