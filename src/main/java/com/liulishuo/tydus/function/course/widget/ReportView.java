package com.liulishuo.tydus.function.course.widget;

import android.content.Context;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.tydus.R;
import com.liulishuo.tydus.net.media.MediaController;

import app.core.AudioPlayer;

/**
 * One row of the quiz report: a sentence coloured by word scores, its translation and score, and
 * the learner's recording, played through the player the rows share.
 */
public class ReportView extends LinearLayout {
    private AudioPlayer player;
    private int index;
    private String audioFile;
    private OnReportActionListener listener;
    private MediaController.PlayStatus status = MediaController.PlayStatus.Stopped;

    public interface OnReportActionListener {
        void onPlayStarted(int index);

        void onPlayPrepare(int index);

        void onPlayFinished(int index);
    }

    public ReportView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_16);
        setPadding(padding, padding, padding, padding);
    }

    public void setData(AudioPlayer player, int index, String detailedScore, String translatedText, int score,
                        String audioFile) {
        this.player = player;
        this.index = index;
        this.audioFile = audioFile;
        TextView sentenceText = new TextView(getContext());
        sentenceText.setTextSize(18);
        sentenceText.setText(Html.fromHtml(detailedScore));
        addView(sentenceText);
        TextView translationText = new TextView(getContext());
        translationText.setText(translatedText);
        addView(translationText);
        TextView scoreText = new TextView(getContext());
        scoreText.setText(getResources().getString(R.string.course_quizreport_score, score));
        addView(scoreText);
    }

    public void setReportListener(OnReportActionListener listener) {
        this.listener = listener;
    }

    public MediaController.PlayStatus getStatus() {
        return status;
    }

    public void play() {
        listener.onPlayPrepare(index);
        player.setListener(new AudioPlayer.PlayerListener() {
            @Override
            public void onProgress(int playTime) {
            }

            @Override
            public void onCompletion() {
                setStatus(MediaController.PlayStatus.Stopped);
                listener.onPlayFinished(index);
            }

            @Override
            public void onError(Exception e) {
                onCompletion();
            }

            @Override
            public void onBuffering(int buffering) {
            }
        });
        player.load(audioFile, true);
        setStatus(MediaController.PlayStatus.Started);
        listener.onPlayStarted(index);
    }

    public void togglePlayback() {
        if (status == MediaController.PlayStatus.Started) {
            player.pause();
            setStatus(MediaController.PlayStatus.Paused);
        } else if (status == MediaController.PlayStatus.Paused) {
            player.play();
            setStatus(MediaController.PlayStatus.Started);
        }
    }

    /**
     * The player then reports the end, as after the last sample.
     */
    public void stop() {
        player.stop();
    }

    private void setStatus(MediaController.PlayStatus status) {
        this.status = status;
        setBackgroundColor(getResources().getColor(status == MediaController.PlayStatus.Stopped
                ? R.color.bg_fff : R.color.bg_light));
    }
}
