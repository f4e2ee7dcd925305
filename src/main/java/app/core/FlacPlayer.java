/*
 * Plays a FLAC file by decoding it on a background thread into a streaming AudioTrack, and reports
 * progress to a listener through a Handler. load joins any previous decode thread and starts a new
 * one. pause and play flip the paused flag and interrupt the thread so its long sleep ends, and
 * stop clears playing so the loop exits. The decode thread and a Timer task share chunkCount,
 * progressTicks, period and finished, and both post messages that the handler turns into listener
 * calls. Long tracks report progress as the count of decoded chunks, while short ones use the
 * timer to step about ten ticks per chunk.
 */
package app.core;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

import com.liulishuo.engzo.jni.FLACStreamDecoder;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Timer;

/**
 * 负责处理.flac播放
 *
 */
public class FlacPlayer implements AudioPlayer {
    /**
     * Message codes that the decode thread and ProgressTask post and PlayerHandler switches on.
     */
    private static final int PROGRESS_START = 0;
    private static final int PROGRESS_PERIOD = 1;
    private static final int PROGRESS_MAX = 2;
    private static final int PLAY_ERROR = 3;
    private static final int PLAY_COMPLETE = 4;
    private static final int PROGRESS_CHANGE = 5;

    private AudioTrack audioTrack;
    /**
     * Track length measured in decoded chunks, not milliseconds; 0 means not yet computed, and
     * load resets it so the first chunk of a new track computes it again.
     */
    private int mDuration = 0;
    /**
     * Chunks written so far; ProgressTask reads it on the Timer thread to cap how far the tick
     * count may run ahead.
     */
    private int chunkCount = 0;

    /**
     * Timer tick length in milliseconds; play and PROGRESS_START reset it to 25, and the decode
     * thread and ProgressTask replace it with measured or shortened values.
     */
    private long period = 25;// 10*25=1/4s
    /**
     * Short-track progress in tenths of a chunk, advanced by ProgressTask and reset to 0 when a
     * decode thread starts.
     */
    private int progressTicks = 0;
    private boolean finished = false;
    private boolean repeat = false;

    private PlayerHandler handler;
    protected PlayerListener listener;
    private DecodeThread decodeThread;
    private FLACStreamDecoder decoder;
    /**
     * Pending seek in milliseconds; -1 means none, and the decode loop acts only on values above
     * 0, then puts it back to -1.
     */
    private volatile long seekPositionMs = -1;
    private volatile long positionMs = 0;
    private volatile boolean paused;
    public volatile boolean playing;
    private ProgressTask progressTask;
    private Timer mTimer;
    private String filePath;

    public FlacPlayer() {
    }

    @Override
    public void pause() {
        // The flag makes the loop sleep; the interrupt wakes a thread already asleep in a pause so
        // it re-checks the flag. The timer is cancelled so short-track ticks stop while nothing is
        // decoded.
        paused = true;
        cancelTimer();
        try {
            if (decodeThread != null) decodeThread.interrupt();
        } catch (Exception e) {
        }
    }

    @Override
    public void play() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so cancelTimer drops both and
        // createTimer builds fresh ones before scheduling at the default 25 ms.
        cancelTimer();
        createTimer();
        period = 25;
        mTimer.schedule(progressTask, 0, period);

        // Clearing paused and then interrupting wakes the decode thread out of its 600-second
        // pause sleep at once rather than after it times out.
        paused = false;
        try {
            if (decodeThread != null) decodeThread.interrupt();
        } catch (Exception e) {
        }

    }

    @Override
    public void load(String filePath, boolean repeat) {
        cancelTimer();
        try {
            // playing is cleared first so the old loop ends; join waits until it has released the
            // track and decoder, before the new thread takes those fields.
            if (decodeThread != null) {
                playing = false;
                decodeThread.interrupt();
                decodeThread.join();
                decodeThread = null;
            }
        } catch (Exception e) {
        }
        try {
            // All playback state is reset before start so the new thread begins with no seek, no
            // duration and no leftover pause.
            decodeThread = new DecodeThread();
            this.filePath = filePath;
            mDuration = 0;
            seekPositionMs = -1;
            positionMs = 0;
            this.repeat = repeat;
            playing = true;
            paused = false;
            decodeThread.start();
        } catch (Exception e) {
        }
    }

    @Override
    public void stop() {
        cancelTimer();
        // stop does not join: the thread leaves its loop on its own, releases the track and
        // decoder, and still posts PLAY_COMPLETE after its closing sleeps.
        playing = false;
        try {
            if (decodeThread != null) decodeThread.interrupt();
        } catch (Exception e) {
        } finally {
            decodeThread = null;
        }
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
        // The handler is rebuilt on every call, so callbacks run on the Looper of the thread that
        // called this.
        if (handler != null) handler = null;
        handler = new PlayerHandler(this);
    }

    /**
     * Maps the decoder's channel count to an AudioTrack channel setting; any other count throws,
     * which the decode thread's setup turns into PLAY_ERROR.
     */
    private int channelConfig(int channels) {
        switch (channels) {
            case 1:
                return AudioFormat.CHANNEL_CONFIGURATION_MONO;
            case 2:
                return AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        }
        throw new IllegalArgumentException("Only supporting one or two channels!");
    }

    private int encodingForBits(int bits) {
        switch (bits) {
            case 8:
                return AudioFormat.ENCODING_PCM_8BIT;
            case 16:
                return AudioFormat.ENCODING_PCM_16BIT;
        }
        throw new IllegalArgumentException("Only supporting 8 or 16 bit samples!");
    }

    /**
     * Called from both the decode thread and the Timer thread; until setListener has run, every
     * message is dropped.
     */
    private void sendMessage(int what, Object obj) {
        if(handler!=null){
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    private void cancelTimer() {
        if (progressTask != null) {
            synchronized (progressTask) {
                progressTask.cancel();
                progressTask = null;
            }
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void createTimer() {
        if (progressTask == null) progressTask = new ProgressTask();
        if (mTimer == null) mTimer = new Timer();
    }


    /**
     * Runs listener callbacks on its Looper thread; it holds the player weakly, and any exception
     * from a callback or a cast is logged, not thrown.
     */
    static class PlayerHandler extends Handler {
        WeakReference<FlacPlayer> playerRef;

        PlayerHandler(FlacPlayer player) {
            playerRef = new WeakReference<FlacPlayer>(player);
        }

        @Override
        public void handleMessage(final Message msg) {
            try {
                FlacPlayer player = playerRef.get();
                switch (msg.what) {
                    // Posted once for a short track, after its first chunk, to start ticks at 25
                    // ms.
                    case PROGRESS_START:
                        // start timer
                        player.cancelTimer();
                        player.createTimer();
                        player.period = 25;
                        player.mTimer.schedule(player.progressTask, 0, player.period);
                        break;
                    case PROGRESS_PERIOD:
                        //set period
                        if (player.progressTask != null) {
                            // Both senders compute this from long arithmetic, so it arrives as a
                            // Long; storing it makes ProgressTask's next step-down start from it.
                            player.period = (Long) msg.obj;
                            player.progressTask.setPeriod(player.period);
                        }
                        break;
                    // Maximum of the progress scale, in chunks for long tracks and in ticks for
                    // short ones.
                    case PROGRESS_MAX:
                        //set max
                        if (player.listener != null) player.listener.onProgress((Integer) msg.obj);
                        break;
                    case PLAY_ERROR:
                        //play error
                        player.cancelTimer();
                        if (player.listener != null) player.listener.onError((Exception) msg.obj);
                        break;
                    case PLAY_COMPLETE:
                        //play completed
                        player.cancelTimer();
                        if (player.listener != null) player.listener.onCompletion();
                        break;
                    // Current position on that same scale.
                    case PROGRESS_CHANGE:
                        //set progress
                        if (player.listener != null) player.listener.onBuffering((Integer) msg.obj);
                        break;
                }
            } catch (Exception e) {
                Logger.error(this, e.getMessage());
            }
        }
    }

    /**
     * Runs on the Timer thread every period to advance short-track progress smoothly between chunk
     * writes, keeping progressTicks near ten per decoded chunk.
     */
    class ProgressTask extends ReflectiveTimerTask {
        @Override
        public void run() {
            if (finished) return;
            // Ten ticks per chunk. Example: with 5 chunks p is 50; at 61 ticks or more the task
            // waits, at 40 it is more than 8 behind and jumps to 42 while asking for a period 1 ms
            // shorter, at 45 it steps to 46.
            int p = chunkCount * 10;
            if (progressTicks > p + 10) {
                return;
            } else if (p - progressTicks > 8) {//step 2
                progressTicks += 2;
                // The shortened period never drops below 15 ms.
                sendMessage(PROGRESS_PERIOD, Math.max(15, period - 1));
            } else {
                progressTicks += 1;
            }
            // Posted after either step, but not while waiting at the cap.
            sendMessage(PROGRESS_CHANGE, progressTicks);
        }
    }

    /**
     * Owns the decoder and track for one load: opens the file, streams decoded bytes into the
     * track until stopped or out of data, then releases both and reports completion or error.
     */
    class DecodeThread extends Thread {
        @Override
        public void run() {
            AudioTrack track;
            int sampleRate, minSize, bufferSize;
            int channelConfig, format;

            // Create a new file instance and get the buffer size
            try {
                // A missing file, or an unsupported channel count or sample width, ends the thread
                // with PLAY_ERROR before any track exists.
                File myFile = new File(filePath);
                if (!myFile.exists()) throw new IOException("file not found");
                decoder = new FLACStreamDecoder(filePath);
                sampleRate = decoder.sampleRate();
                channelConfig = channelConfig(decoder.channels());
                format = encodingForBits(decoder.bitsPerSample());
            } catch (Exception e) {
                Logger.error(this, "Error: " + e);
                sendMessage(PLAY_ERROR, e);
                return;
            }

            minSize = decoder.minBufferSize();
            bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, format);
            // The larger of the decoder's and AudioTrack's minimums sizes the track, the direct
            // buffer and the copy array alike.
            bufferSize = Math.max(bufferSize, minSize);
            progressTicks = 0;
            try {
                track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, format, bufferSize, AudioTrack
                        .MODE_STREAM);
                audioTrack = track;
                track.play();

                ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
                byte[] bytes = new byte[bufferSize];
                chunkCount = 0;
                boolean shortTrack = false;
                long timerStartTime = 0;
                int n;
                finished = false;
                // Pausing does not leave the loop; only playing turning false or an empty read
                // ends playback.
                while (playing) {
                    try {
                        if (paused) {// pause and initial
                            sleep(600000);
                            continue;
                        }
                        // Seek is converted from milliseconds to a sample index; for example 2500
                        // ms at 44100 Hz seeks to sample 110250.
                        if (seekPositionMs > 0) {
                            decoder.seekTo((int) (seekPositionMs / 1000f * sampleRate));
                            seekPositionMs = -1;
                        }
                        n = decoder.read(buffer, bufferSize);
                        // A read of 0 or fewer bytes marks the end of the stream and takes the
                        // same exit path as stop.
                        if (n <= 0) {
                            break;
                        }

                        ((Buffer) buffer).rewind();
                        // The decoder fills the direct buffer, so it is rewound and its first n
                        // bytes are copied into the array that AudioTrack.write takes.
                        buffer.get(bytes, 0, n);
                        track.write(bytes, 0, n);
                        positionMs = (long) (1000f * decoder.position() / sampleRate);

                        if (mDuration == 0) {
                            // Track length in ms divided by the first chunk's length in ms gives
                            // the chunk count. Example: 441000 samples at 44100 Hz is 10000 ms; if
                            // the first chunk ends at 100 ms, mDuration is 100.
                            mDuration = (int) ((decoder.totalSamples() * 1000 / sampleRate) / positionMs);
                            if (mDuration < 300) {//5*60->300 3*60->180
                                shortTrack = true;
                                // Short tracks get ten ticks per chunk: 100 chunks give a maximum
                                // of (100 - 1) * 10 + 1 = 991, and the timer is started to drive
                                // it.
                                sendMessage(PROGRESS_MAX, Math.max(0, (mDuration - 1) * 10 + 1));
                                sendMessage(PROGRESS_START, "");
                            } else {
                                // Long tracks use the chunk count itself, so 400 chunks give a
                                // maximum of 399.
                                sendMessage(PROGRESS_MAX, Math.max(0, mDuration - 1));
                            }
                        }
                        chunkCount++;//may be overflow?
                        // Short tracks time the write of chunk 3 after chunk 2, take a tenth of it
                        // minus 2 ms as the tick length, at least 1; for example 250 ms gives a 23
                        // ms period.
                        if (!shortTrack) {
                            sendMessage(PROGRESS_CHANGE, chunkCount);
                        } else if (chunkCount == 2) {
                            timerStartTime = System.currentTimeMillis();
                        } else if (chunkCount == 3) {
                            long cost = (System.currentTimeMillis() - timerStartTime) / 10;
                            cost -= 2;//compensation
                            sendMessage(PROGRESS_PERIOD, Math.max(1, cost));
                        }
                    } catch (InterruptedException e) {
                    }
                }
                // The track and decoder are released and nulled here so the catch below cannot
                // release them again.
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
                decoder.release();
                decoder = null;
                interrupted(); // an interrupt from stop() that came outside the paused sleep
                sleep(120);//delay a least 120ms to fill data
                // finished is set only after the data has had time to play, and it stops
                // ProgressTask before PLAY_COMPLETE is sent.
                finished = true;
                sleep(40);
                sendMessage(PLAY_COMPLETE, "");
            } catch (Exception e) {
                // A failure after setup, while seeking or writing included, releases whatever is
                // still held and reports PLAY_ERROR instead of PLAY_COMPLETE.
                if (audioTrack != null) audioTrack.release();
                if (decoder != null) decoder.release();
                sendMessage(PLAY_ERROR, e);
            }
        }
    }

}
