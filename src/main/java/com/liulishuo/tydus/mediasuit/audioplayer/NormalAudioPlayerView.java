/*
 * Plays a list of audio URLs one after another through a passed-in MediaController, started and
 * stopped by tapping a single image button. The host supplies the controller and click listener
 * through setController and the URLs through setAudioUrl or setAudioUrls, and both URL setters
 * reset the cursor to the first clip. A tap either stops playback or starts the clip at
 * currentIndex. The listener installed in playAudio swaps the button image between the stopped and
 * playing resources on each status change. On completion it advances to the next clip, and after
 * the last one it wraps the cursor to zero. Optional analytics actions fire on each tap,
 * configured through setUms.
 */
package com.liulishuo.tydus.mediasuit.audioplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.liulishuo.tydus.mediasuit.media.MediaController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.PlayerClickListener;
import common.R;
import common.UmsAction;
import common.UmsEvent;

/**
 *
 * 语音播放,单独一个按钮
 */
public class NormalAudioPlayerView extends ImageButton {

    /**
     * Drawable ids read from the AudioPlayer styleable. They default to 0 when no attributes are
     * given, and setImageResource(0) shows no image.
     */
    private int stoppedResId = 0;
    private int playingResId = 0;
    /**
     * Holds the state last reported by this view's own listener. A tap stops playback only when
     * the passed-in controller is playing and this view started it.
     */
    private boolean playing = false;
    /**
     * Index into audioUrls of the clip to play on the next tap; reset to 0 whenever the list is
     * replaced.
     */
    private int currentIndex = 0;

    private List<String> audioUrls = new ArrayList<>();
    private MediaController mediaController;
    private PlayerClickListener clickListener;

    private UmsAction umsAction;
    private Map<String, String> umsParams;
    /**
     * Event names sent on play and stop taps. setUms replaces them only with non-empty strings.
     */
    private String playAction, stopAction;

    private Context mContext;

    public NormalAudioPlayerView(Context context) {
        this(context, null);
    }

    public NormalAudioPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalAudioPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        playAction = "click_audio_play";
        stopAction = "click_audio_stop";

        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AudioPlayer);

            stoppedResId = a.getResourceId(R.styleable.AudioPlayer_audioplay_stopped_resid, 0);
            playingResId = a.getResourceId(R.styleable.AudioPlayer_audioplay_playing_resid, 0);

            a.recycle();
        }

        // Shows the stopped image before any playback and routes taps to clickHandler.
        setImageResource(stoppedResId);
        setOnClickListener(clickHandler);
    }

    /**
     * Does nothing for an empty URL or before a controller is set. Otherwise it stops whatever the
     * controller is playing, loads the URL and installs a fresh listener bound to this view before
     * starting.
     */
    private void playAudio(String url) {
        if (!TextUtils.isEmpty(url) && null != mediaController) {
            mediaController.stop();
            mediaController.setData(url);
            mediaController.setListener(new MediaController.PlaybackListener() {
                @Override
                public void onProgress(int progress, int duration) {
                }

                @Override
                public void onPlaybackCompleted() {
                    playNext();
                }

                @Override
                public void onStatusChanged(MediaController.PlayStatus status) {

                    // Idle and Started both show the playing image and start it as a frame
                    // animation. Every ending status clears the flag and restores the stopped
                    // image.
                    switch (status) {
                        case Idle:
                        case Started:
                            playing = true;
                            setImageResource(playingResId);
                            AnimationDrawable animationDrawable = (AnimationDrawable) getDrawable();
                            if (null != animationDrawable) {
                                animationDrawable.start();
                            }
                            break;
                        case Paused:
                        case Stopped:
                        case Error:
                        case End:
                        case PlaybackCompleted:
                            playing = false;
                            setImageResource(stoppedResId);
                            break;
                    }
                }
            });
            mediaController.start();
        }
    }

    /**
     * Advances the cursor after a clip completes. With two URLs, finishing index 0 plays index 1.
     * Finishing index 1 moves the cursor to 2, which is past the end, so it resets to 0 and
     * playback waits for the next tap.
     */
    private void playNext() {
        currentIndex += 1;

        if (currentIndex < audioUrls.size()) {
            play(currentIndex);
        } else {
            currentIndex = 0;
        }
    }


    /**
     * Notifies the click listener first, even when no controller is set, and then toggles
     * playback.
     */
    private OnClickListener clickHandler = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (null != clickListener) {
                clickListener.onClick();
            }
            if (null == mediaController) return;

            // An out-of-range cursor or an empty list yields an empty URL, which only stops the
            // controller.
            String url = (currentIndex < audioUrls.size()) ? audioUrls.get(currentIndex) : "";

            if (TextUtils.isEmpty(url)) {
                mediaController.stop();
                return;
            }

            // Stops only when this view started the current playback; any other tap plays the clip
            // at the cursor.
            if (mediaController.isPlaying() && playing) {
                mediaController.stop();
                if (null != umsAction) {
                    umsAction.doUmsAction(stopAction, umsParams);
                }
            } else {
                play(currentIndex);
                if (null != umsAction) {
                    umsAction.doUmsAction(playAction, umsParams);
                }
            }
        }
    };


    /**
     * Passes empty names so the overload below keeps the current play and stop action names.
     */
    public void setUms(UmsAction action, UmsEvent... events) {
        setUms(action, "", "", events);
    }

    public void setUms(UmsAction action, String playAction, String stopAction, UmsEvent... events) {
        this.umsAction = action;

        if (!TextUtils.isEmpty(playAction)) {
            this.playAction = playAction;
        }
        if (!TextUtils.isEmpty(stopAction)) {
            this.stopAction = stopAction;
        }

        // Earlier parameters are cleared on each call. With events null the map stays empty or
        // absent, and duplicate event names keep the last value.
        if (null != umsParams) {
            umsParams.clear();
        }
        if (null != events) {
            if (null == umsParams) {
                umsParams = new HashMap<String, String>();
            }

            for (UmsEvent e : events) {
                umsParams.put(e.getName(), e.getValue());
            }
        }
    }

    public void setController(MediaController controller, PlayerClickListener listener) {
        mediaController = controller;
        clickListener = listener;
    }

    /**
     * Replaces the playlist with a single URL and rewinds the cursor; playback already running is
     * not stopped here.
     */
    public void setAudioUrl(String audioUrl) {
        audioUrls.clear();
        audioUrls.add(audioUrl);
        currentIndex = 0;
    }

    /**
     * Copies the given URLs into this view's own list, so later changes to the caller's list do
     * not affect it.
     */
    public void setAudioUrls(List<String> audioUrls) {
        this.audioUrls.clear();
        this.audioUrls.addAll(audioUrls);
        currentIndex = 0;
    }

    /**
     * Ignores an index at or past the end of the list; otherwise makes it the cursor before
     * playing.
     */
    public void play(int index) {
        if (audioUrls.size() > index) {
            String url = audioUrls.get(index);
            currentIndex = index;
            playAudio(url);
        }
    }
}
