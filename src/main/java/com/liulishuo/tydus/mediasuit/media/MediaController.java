/*
 * Wraps one MediaPlayer in a state machine whose PlayStatus value gates which calls reach the
 * player and is reported to the listener on each change. setData loads a file path or an
 * "assets:"-prefixed asset synchronously, after which start, pause and stop move between states;
 * release ends both the player and the progress executor for good. While playing, a single
 * low-priority executor thread polls position every 25 ms and hands it to the UI thread through
 * the Activity.
 */
package com.liulishuo.tydus.mediasuit.media;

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

public class MediaController implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * One worker thread at minimum priority; refused tasks, such as those scheduled after
     * shutdown, are dropped without error.
     */
    private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    }, new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {

        }
    });


    private Activity mActivity;
    private PlaybackListener listener;
    private MediaPlayer mediaPlayer;
    private String url;
    private PlayStatus status;

    public MediaController(Activity activity) {
        this.mActivity = activity;
        mediaPlayer = createMediaPlayer();
        status = PlayStatus.Idle;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return status == PlayStatus.Started;
    }

    public PlayStatus getStatus() {
        return status;
    }

    public void setData(String path) {
        try {

            this.url = path;
            // reset returns the player to its idle state from any state, so setData can be called
            // again, e.g. after completion or an error.
            mediaPlayer.reset();
            setStatus(PlayStatus.Idle);
            // A null or empty path is reported as Error before the player is given any source.
            if (TextUtils.isEmpty(this.url) || status != PlayStatus.Idle) {
                setStatus(PlayStatus.Error);
                return;
            }


            // Assets are opened with offset and length because an asset's descriptor can point
            // into the larger app package; e.g. "assets:a.mp3" opens asset a.mp3.
            if (url.startsWith("assets:")) {
                String assetFilePath = url.substring("assets:".length());
                AssetFileDescriptor assetFileDescriptor = mActivity.getResources().getAssets().openFd(assetFilePath);
                try {
                    mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                } finally {
                    // Closing right after setDataSource is allowed; the player keeps its own
                    // reference to the descriptor.
                    assetFileDescriptor.close();
                }
            } else {
                FileInputStream fis = new FileInputStream(url);
                try {
                    mediaPlayer.setDataSource(fis.getFD());
                } finally {
                    fis.close();
                }
            }
            // Synchronous prepare: it blocks the calling thread until the source is ready, and any
            // failure lands in Error.
            mediaPlayer.prepare();

            setStatus(PlayStatus.Prepared);
        } catch (Exception e) {
            setStatus(PlayStatus.Error);
        }
    }

    public void start() {
        // Stopped and PlaybackCompleted are not accepted, so playing again from those states needs
        // setData first.
        if (status == PlayStatus.Prepared || status == PlayStatus.Paused) {
            mediaPlayer.start();
            startProgressUpdates();
            setStatus(PlayStatus.Started);
        }
    }

    public void pause() {
        if (status == PlayStatus.Started) {
            mediaPlayer.pause();
            stopProgressUpdates();
            setStatus(PlayStatus.Paused);
        }
    }

    public void stop() {
        if (status == PlayStatus.Paused || status == PlayStatus.Prepared || status == PlayStatus.Started) {
            mediaPlayer.stop();
            stopProgressUpdates();
            setStatus(PlayStatus.Stopped);
        }
    }

    /**
     * Not reversible: once the executor is shut down and the player released, this controller
     * cannot play again.
     */
    public void release() {
        mediaPlayer.release();
        executor.shutdown();
        setStatus(PlayStatus.End);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setStatus(PlayStatus.PlaybackCompleted);
        if (listener != null)
            listener.onPlaybackCompleted();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setStatus(PlayStatus.Error);
        return true;
    }


    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Status is stored before notifying; a listener exception, including from a null listener, is
     * caught, so the stored status is never lost.
     */
    private void setStatus(PlayStatus status) {
        this.status = status;
        try {
            listener.onStatusChanged(status);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    private MediaPlayer createMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        return mediaPlayer;
    }


    protected ScheduledFuture progressFuture;
    protected ProgressTask progressTask;

    public class ProgressTask implements Runnable {
        @Override
        public void run() {
            // Reads position on the executor thread and posts it to the UI thread; polls where
            // duration is 0 or less are skipped.
            if (mediaPlayer != null && mediaPlayer.isPlaying() && mediaPlayer.getDuration() > 0) {
                final int currentPosition = mediaPlayer.getCurrentPosition();
                final int duration = mediaPlayer.getDuration();
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        notifyProgress(currentPosition, duration);
                    }
                });
            }
        }
    }

    private void startProgressUpdates() {
        // Schedules a new poller only if none exists or the last was cancelled or done, so
        // repeated starts don't stack pollers; the first run is immediate, then each follows 25 ms
        // after the previous one ends.
        if (progressFuture != null && progressFuture.isCancelled() || progressFuture != null && progressFuture.isDone() || progressFuture == null) {
            progressTask = new ProgressTask();
            progressFuture = executor.scheduleWithFixedDelay(progressTask, 0, 25, TimeUnit.MILLISECONDS);
        }
    }

    private void stopProgressUpdates() {
        // cancel(true) also interrupts a poll already running.
        if (progressFuture != null)
            progressFuture.cancel(true);
    }

    private void notifyProgress(int currentPosition, int duration) {
        // isPlaying is checked again because playback may have paused between the poll and this
        // UI-thread run.
        if (listener != null && isPlaying())
            listener.onProgress(currentPosition, duration);
    }

    public interface PlaybackListener {
        void onProgress(int currentPosition, int duration);

        void onStatusChanged(PlayStatus status);

        void onPlaybackCompleted();
    }

    public enum PlayStatus {
        Initialized, Idle, Prepared, Started, Stopped, Paused, End, Error, PlaybackCompleted
    }
}
