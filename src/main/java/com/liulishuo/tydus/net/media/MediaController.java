/*
 * Wraps one MediaPlayer with a status field that tracks its lifecycle, so each operation runs only
 * from the states where it applies and every change is reported to an optional listener. setData
 * loads a file path or an asset named with an assets: prefix and prepares it synchronously; start,
 * pause and stop then move between states. While playing, a single low-priority scheduled thread
 * samples the position every 25 ms and forwards it to the listener on the activity's UI thread.
 * release frees the player and the scheduler, after which nothing can play again.
 */
package com.liulishuo.tydus.net.media;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MediaController implements android.media.MediaPlayer.OnCompletionListener, android.media.MediaPlayer.OnErrorListener {

    private String url;
    private PlayStatus status;
    private MediaPlayer player;
    private Activity mActivity;

    public MediaController(Activity activity) {
        mActivity = activity;
        player = createPlayer();
        status = PlayStatus.Idle;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return status == PlayStatus.Started;
    }

    public enum PlayStatus {
        Initialized,
        Idle,
        Prepared,
        Started,
        Stopped,
        Paused,
        End,
        Error,
        PlaybackCompleted
    }

    public PlayStatus getStatus() {
        return status;
    }

/**
 * Resets first, so it reloads from any earlier state; for example assets:sound/a.mp3 opens
 * sound/a.mp3 from the app assets. An empty path, or any exception while opening or preparing,
 * leaves the status at Error.
 */
public void setData(String path) {
        try {
            url = path;
            player.reset();
            setStatus(PlayStatus.Idle);
            if (!TextUtils.isEmpty(url) && status == PlayStatus.Idle) {
                if (url.startsWith("assets:")) {
                    String fileName = url.substring("assets:".length());
                    AssetFileDescriptor assetFileDescriptor = mActivity.getResources().getAssets().openFd(fileName);
                    try {
                        player.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    } finally {
                        // Closed in finally so the descriptor is released even when setDataSource
                        // throws.
                        assetFileDescriptor.close();
                    }
                } else {
                    FileInputStream fis = new FileInputStream(url);
                    try {
                        player.setDataSource(fis.getFD());
                    } finally {
                        fis.close();
                    }
                }

                // prepare blocks the calling thread until the source is ready.
                player.prepare();
                setStatus(PlayStatus.Prepared);
            } else {
                setStatus(PlayStatus.Error);
            }
        } catch (Exception ignore) {
            setStatus(PlayStatus.Error);
        }
    }

    /**
     * Runs only from Prepared or Paused; after Stopped or PlaybackCompleted, setData must run
     * again before start has any effect.
     */
    public void start() {
        if (status == PlayStatus.Prepared
                || status == PlayStatus.Paused) {
            player.start();
            startProgressTimer();
            setStatus(PlayStatus.Started);
        }
    }

    public void pause() {
        if (status == PlayStatus.Started) {
            player.pause();
            stopProgressTimer();
            setStatus(PlayStatus.Paused);
        }
    }

    public void stop() {

        if (status == PlayStatus.Paused
                || status == PlayStatus.Prepared
                || status == PlayStatus.Started) {
            player.stop();
            stopProgressTimer();
            setStatus(PlayStatus.Stopped);
        }
    }

    /**
     * Also shuts down the scheduler, so any later timer scheduling is rejected and silently
     * dropped by the handler below.
     */
    public void release() {
        player.release();
        scheduler.shutdown();
        setStatus(PlayStatus.End);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setStatus(PlayStatus.PlaybackCompleted);

        if (listener != null) {
            listener.onCompleted();
        }
    }

    private PlaybackListener listener;

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        setStatus(PlayStatus.Error);
        return true;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Listener exceptions are caught so that a failing callback cannot interrupt a state change.
     */
    private void setStatus(PlayStatus status) {
        this.status = status;
        try {
            if (listener != null) {
                listener.onStatusChanged(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MediaPlayer createPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        return player;
    }

    /**
     * One thread at minimum priority runs the progress sampling; tasks rejected after shutdown are
     * ignored.
     */
    private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1,
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r);
                    // set the thread as low priority
                    t.setPriority(Thread.MIN_PRIORITY);
                    return t;
                }
            },
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    // Do nothing
                }
            });

    protected ScheduledFuture progressFuture;

    private void startProgressTimer() {

        // A new task is scheduled only when none exists or the last one was cancelled or finished,
        // so resuming after pause starts a fresh 25 ms loop, while a repeated start never adds a
        // second one.
        if (progressFuture != null && progressFuture.isCancelled() ||
                (progressFuture != null && progressFuture.isDone()) ||
                (progressFuture == null)
                ) {
            progressTask = new ProgressTask();
            progressFuture = scheduler.scheduleWithFixedDelay(progressTask, 0, 25, TimeUnit.MILLISECONDS);
        }
    }

    private void stopProgressTimer() {
        if (progressFuture != null) {
            // cancel(true) also interrupts a run in progress.
            progressFuture.cancel(true);
        }
    }

    protected ProgressTask progressTask;

    public class ProgressTask implements Runnable {
        @Override
        public void run() {
            // Samples position and duration, both in milliseconds, on the scheduler thread and
            // hands them to the UI thread.
            if (player != null && player.isPlaying() && player.getDuration() > 0) {
                final int position = player.getCurrentPosition();
                final int duration = player.getDuration();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyProgress(position, duration);
                    }
                });
            }
        }
    }

    private void notifyProgress(int current, int total) {
        // Checks isPlaying again on the UI thread, since a pause may land between sampling and
        // delivery.
        if (listener != null && isPlaying()) {
            listener.onProgress(current, total);
        }
    }

    public interface PlaybackListener {
        void onProgress(int current, int total);

        void onStatusChanged(PlayStatus status);

        void onCompleted();
    }
}
