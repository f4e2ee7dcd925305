/*
 * Shows a play/pause button over either a colored background or a round avatar, with a circular
 * progress ring that fills as a single audio URL plays through a passed-in MediaController. The
 * constructor inflates the layout, reads stroke width, icons, mode and colors from XML attributes,
 * and then applies the mode. A tap reports to the click listener and analytics. It then pauses,
 * resumes or restarts, depending on whether the controller already holds this view's URL and on
 * the controller's status. playAudio installs a listener that calls setStatus on each status
 * change and turns reported positions into percentages for the ring, skipping stale or backward
 * updates.
 */
package com.liulishuo.tydus.mediasuit.audioplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.tydus.mediasuit.media.MediaController;
import com.liulishuo.tydus.uicontrol.widget.RoundImageView;
import com.liulishuo.tydus.uicontrol.widget.RoundProgressBar;

import java.util.HashMap;
import java.util.Map;

import common.ImageLoader;
import common.PlayerClickListener;
import common.R;
import common.UmsAction;
import common.UmsEvent;

/**
 *
 * 语音播放,带有圆形进度条
 */
public class RoundProgressAudioPlayerView extends RelativeLayout {

    private ImageView bgImage;
    private RoundImageView avatarImage;
    private View avatarMask;
    private ImageView playButton;
    private RoundProgressBar progressBar;
    private TextView tipsText;

    /**
     * In user mode the avatar and its mask replace the colored background, and setStatus changes
     * only the icons and the ring.
     */
    private boolean userMode = false;
    private int pauseResId = R.drawable.icon_pause_light_m;
    private int playResId = R.drawable.icon_play_light_m;

    /**
     * Background color when idle, and the hit color while started or paused; both can be
     * overridden in XML.
     */
    private int bgColor = Color.parseColor("#6f747a");
    private int bgHitColor = Color.parseColor("#4fcb19");

    private MediaController mediaController;
    /**
     * Starts empty, so a tap before setAudioUrl only stops the controller.
     */
    private String audioUrl = "";
    private PlayerClickListener listener;
    private UmsAction umsAction;
    private Map<String, String> umsParams;

    public RoundProgressAudioPlayerView(Context context) {
        this(context, null);
    }

    public RoundProgressAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.roundprogress_player, this, true);

        avatarImage = (RoundImageView) findViewById(R.id.avatar_image);
        // The avatar views start hidden; setUserMode at the end of the constructor decides their
        // final visibility.
        avatarImage.setVisibility(GONE);
        avatarMask = findViewById(R.id.avatarMask_view);
        avatarMask.setVisibility(GONE);
        bgImage = (ImageView) findViewById(R.id.bg_image);
        playButton = (ImageView) findViewById(R.id.player_btn);
        progressBar = (RoundProgressBar) findViewById(R.id.player_roundBar);
        tipsText = (TextView) findViewById(R.id.tips_text);
        setTips("");

        // Ring stroke width, 2.0 when no attribute is given. getDimension returns the declared
        // size converted to pixels.
        float paintWidth = 2.0f;
        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

            paintWidth = a.getDimension(R.styleable.RoundProgressBar_paint_width, 2.0f);

            a.recycle();
        }

        if (null != attrs) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AudioPlayer);

            // The stopped attribute supplies the play icon and the playing attribute supplies the
            // pause icon. The built-in icons are kept when these attributes are absent.
            playResId = a.getResourceId(R.styleable.AudioPlayer_audioplay_stopped_resid, R.drawable.icon_play_light_m);
            pauseResId = a.getResourceId(R.styleable.AudioPlayer_audioplay_playing_resid, R.drawable.icon_pause_light_m);

            userMode = a.getBoolean(R.styleable.AudioPlayer_audioplay_usermode, false);

            bgColor = a.getColor(R.styleable.AudioPlayer_audioplay_background, bgColor);
            bgHitColor = a.getColor(R.styleable.AudioPlayer_audioplay_background_hit, bgHitColor);

            a.recycle();
        }

        playButton.setImageResource(playResId);
        progressBar.setPaintWidth(paintWidth);

        setUserMode(userMode);


        setOnClickListener(clickHandler);
    }

    /**
     * Sets the ring's maximum. onProgress always feeds the ring values scaled to 0–100.
     */
    public void setProgressMax(int max) {
        progressBar.setMax(max);
    }

    /**
     * Started shows the ring and the pause icon. Paused keeps the ring and its progress but shows
     * the play icon. Any other status hides the ring, resets it to zero and shows the play icon.
     * Outside user mode the background also takes the hit color while started or paused.
     */
    private void setStatus(MediaController.PlayStatus status) {
        if (userMode) {
            switch (status) {
                case Started:
                    progressBar.setVisibility(VISIBLE);
                    playButton.setImageResource(pauseResId);
                    break;
                case Paused:
                    playButton.setImageResource(playResId);
                    break;
                default:
                    progressBar.setVisibility(GONE);
                    progressBar.setProgress(0);
                    playButton.setImageResource(playResId);
                    break;
            }
        } else {
            switch (status) {
                case Started:
                    progressBar.setVisibility(VISIBLE);
                    bgImage.setBackgroundColor(bgHitColor);
                    playButton.setImageResource(pauseResId);
                    break;
                case Paused:
                    bgImage.setBackgroundColor(bgHitColor);
                    playButton.setImageResource(playResId);
                    break;
                default:
                    progressBar.setVisibility(GONE);
                    progressBar.setProgress(0);
                    bgImage.setBackgroundColor(bgColor);
                    playButton.setImageResource(playResId);
                    break;
            }
        }
    }

    /**
     * Shared by the listener's callbacks. lastProgress is the last position drawn; it is reset to
     * -1 on each status change, so the first update after that change always draws. started is
     * true only while the last reported status was Started.
     */
    private int lastProgress = -1;
    private boolean started = false;

    /**
     * Ignores an empty URL and a missing controller. Otherwise it resets the ring and stops any
     * current playback, waiting 50 ms on the calling thread before reloading. It then replaces the
     * controller's listener with one bound to this call.
     */
    private void playAudio(String url) {
        if ( !TextUtils.isEmpty(url) && null != mediaController) {
            progressBar.setProgress(0);

            if ( mediaController.isPlaying() ) {
                mediaController.stop();
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mediaController.setData(url);
            mediaController.setListener(new MediaController.PlaybackListener() {
                // Each new listener has its own flag, so every clip gets its own first-update
                // check.
                private boolean first = true;

                @Override
                public void onStatusChanged(MediaController.PlayStatus status) {
                    setStatus(status);

                    // Completion reaches the click listener only from here, because
                    // onPlaybackCompleted below does nothing.
                    if (status == MediaController.PlayStatus.PlaybackCompleted && null != listener)  {
                        listener.onPlayCompleted();
                    }
                    if (status == MediaController.PlayStatus.Started) {
                        started = true;
                    } else {
                        started = false;
                    }
                    lastProgress = -1;
                }

                @Override
                public void onProgress(int progress, int duration) {
                    // ignore a non-zero position reported on the very first update
                    if ( first ) {
                        first = false;
                        if ( progress > 0) {
                            return;
                        }
                    }
                    // While started, an update whose position does not exceed the last drawn one
                    // is dropped, so the ring never moves backwards; for example, positions 1200
                    // then 1100 draw only 1200.
                    if (started && progress <= lastProgress)
                        return;
                    // Integer percentage: position 15000 of duration 60000 gives 1500000 / 60000 =
                    // 25.
                    progressBar.setProgress((progress * 100)/duration);
                    lastProgress = progress;
                }

                @Override
                public void onPlaybackCompleted() {
                }
            });
            mediaController.start();
        }
    }


    /**
     * User mode shows the avatar and mask and hides the colored background; the other mode does
     * the reverse.
     */
    private void setUserMode(boolean mode) {
        userMode = mode;
        avatarImage.setVisibility( userMode ? VISIBLE : GONE );
        avatarMask.setVisibility( userMode ? VISIBLE : GONE );
        bgImage.setVisibility( userMode ? GONE : VISIBLE );
    }

    /**
     * Empty or null tips hide the label instead of showing blank text.
     */
    public void setTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            tipsText.setVisibility(GONE);
        } else {
            tipsText.setVisibility(VISIBLE);
            tipsText.setText(tips);
        }
    }

    private OnClickListener clickHandler = new OnClickListener() {

        // The listener and the analytics fire on every tap before the controller check, so they
        // run even with no controller or no URL.
        @Override
        public void onClick(View v) {
            if ( null != listener ) {
                listener.onClick();
            }

            if ( null != umsAction ) {
                umsAction.doUmsAction(umsEventName, umsParams);
            }

            if ( null == mediaController )
                return;

            if (TextUtils.isEmpty(audioUrl)) {
                mediaController.stop();
                return;
            }
            // When the controller already holds this URL, Started pauses, Paused resumes through
            // start(), and any other status starts over. A different URL always starts this view's
            // clip.
            if (audioUrl.equals(mediaController.getUrl())) {
                switch (mediaController.getStatus()) {
                    case Started:
                        mediaController.pause();
                        break;
                    case Paused:
                        mediaController.start();
                        break;
                    default:
                        play();
                        break;
                }
            } else {
                play();
            }
        }
    };

    /**
     * Event name sent on every tap; empty until setUms is called.
     */
    private String umsEventName = "";

    public void setController(MediaController controller) {
        mediaController = controller;
    }

    public void setListener(PlayerClickListener clickListener) {
        listener = clickListener;
    }

    /**
     * Replaces the action and the event name, clears earlier parameters and refills them from
     * events. With events null the map stays empty or absent.
     */
    public void setUms(UmsAction action, String eventName, UmsEvent... events) {
        umsEventName = eventName;

        umsAction = action;
        if ( null != umsParams ) {
            umsParams.clear();
        }
        if ( null != events ) {
            if ( null == umsParams ) {
                umsParams = new HashMap<String, String>();
            }

            for ( UmsEvent e : events ) {
                umsParams.put(e.getName(), e.getValue());
            }
        }
    }

    /**
     * Only stores the URL; playback begins on the next tap or on play().
     */
    public void setAudioUrl(String url) {
        audioUrl = url;
    }

    /**
     * Reloads the image only when the URL differs from the one in the tag, and always switches to
     * user mode.
     */
    public void setAvatarImage(String url, int defaultResId) {
        if ( updateAvatarTag(url) ) {
            ImageLoader.getInstance().load(avatarImage, url, defaultResId);
        }

        setUserMode(true);
    }

    public void setAvatarImage(String url) {
        if ( updateAvatarTag(url) ) {
            ImageLoader.getInstance().load(avatarImage, url, R.drawable.avatar_default);
        }

        setUserMode(true);
    }

    /**
     * Keeps the last loaded URL in the avatar view's tag. Returns false when the tag equals the
     * new URL, and true after storing a different one.
     */
    private boolean updateAvatarTag(String url) {
        Object tag = avatarImage.getTag();
        if ( tag instanceof String ) {
            String temp = (String)tag;
            if (temp.compareTo(url) == 0) {
                return false;
            }
        }
        avatarImage.setTag(url);
        return true;
    }

    /**
     * Plays the stored URL from the start, replacing whatever the controller was playing.
     */
    public void play() {
        playAudio(audioUrl);
    }
}
