/*
 * Shows a round play button for a single audio URL, drawing playback progress as a percentage on a
 * ring around it. The constructor inflates the layout, reads ring width, icons, colors and user
 * mode from XML and wires the click handler; callers then set a MediaController, a listener and
 * the URL. A click pauses or resumes when the controller already holds this URL, and otherwise
 * starts it afresh through playAudio, whose listener drives setStatus and filters progress
 * reports. In user mode an avatar with a mask replaces the colored background that setStatus
 * otherwise tints.
 */
package com.liulishuo.tydus.center.ui.widget;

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

import com.liulishuo.tydus.net.media.MediaController;
import com.liulishuo.tydus.ui.widget.RoundImageView;
import com.liulishuo.tydus.ui.widget.RoundProgressBar;

import java.util.HashMap;
import java.util.Map;

import app.core.EventParam;
import app.core.ImageLoader;
import app.core.PlayerListener;
import com.liulishuo.tydus.R;
import app.core.EventTracker;

/**
 * 圆环音频播放
 */
public class RoundProgressAudioPlayerView extends RelativeLayout {

    private ImageView bgImage, playerBtn;
    private RoundProgressBar roundBar;
    private RoundImageView avatarImage;
    private View avatarMask;
    private TextView tipsText;

    private MediaController controller;
    private PlayerListener listener;

    private EventTracker umsHelper;
    private Map<String, String> umsParams;

    /**
     * Defaults used when the XML leaves the matching AudioPlayer attributes unset.
     */
    private boolean userMode = false;
    private int playingIconRes = R.drawable.icon_pause_light_m;
    private int stoppedIconRes = R.drawable.icon_play_light_m;
    private int backgroundColor = Color.parseColor("#6f747a");
    private int hitBackgroundColor = Color.parseColor("#4fcb19");

    public RoundProgressAudioPlayerView(Context context) {
        this(context, null);
    }

    public RoundProgressAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.roundprogress_player, this, true);

        avatarImage = (RoundImageView) findViewById(R.id.avatar_image);
        // The avatar and mask start hidden; setUserMode at the end of the constructor sets their
        // final visibility.
        avatarImage.setVisibility(GONE);
        avatarMask = findViewById(R.id.avatarMask_view);
        avatarMask.setVisibility(GONE);

        bgImage = (ImageView) findViewById(R.id.bg_image);
        playerBtn = (ImageView) findViewById(R.id.player_btn);
        roundBar = (RoundProgressBar) findViewById(R.id.player_roundBar);

        tipsText = (TextView) findViewById(R.id.tips_text);
        setTips("");

        // getDimension returns pixels, while this 2.0 default is used as given when no attribute
        // set is passed.
        float paintWidth = 2.0f;
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
            paintWidth = a.getDimension(R.styleable.RoundProgressBar_paint_width, 2.0f);
            a.recycle();
        }

        // Ring width and player settings come from two separate styleables, so the attributes are
        // read twice.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AudioPlayer);
            stoppedIconRes = a.getResourceId(R.styleable.AudioPlayer_audioplay_stopped_resid, R.drawable.icon_play_light_m);
            playingIconRes = a.getResourceId(R.styleable.AudioPlayer_audioplay_playing_resid, R.drawable.icon_pause_light_m);
            userMode = a.getBoolean(R.styleable.AudioPlayer_audioplay_usermode, false);
            backgroundColor = a.getColor(R.styleable.AudioPlayer_audioplay_background, backgroundColor);
            hitBackgroundColor = a.getColor(R.styleable.AudioPlayer_audioplay_background_hit, hitBackgroundColor);
            a.recycle();
        }

        playerBtn.setImageResource(stoppedIconRes);
        roundBar.setPaintWidth(paintWidth);

        setUserMode(userMode);

        setOnClickListener(clickListener);
    }

    public void setProgressMax(int max) {
        // Playback progress reaches the bar as a percentage of the controller's max, not as a raw
        // position.
        roundBar.setMax(max);
    }

    private void setStatus(MediaController.PlayStatus playStatus) {
        // In user mode bgImage is hidden, so only the ring and icon change; Paused keeps the ring
        // and its progress, and any status other than Started or Paused hides the ring and resets
        // it to 0.
        if (userMode) {
            switch (playStatus) {
                case Started:
                    roundBar.setVisibility(VISIBLE);
                    playerBtn.setImageResource(playingIconRes);
                    break;

                case Paused:
                    playerBtn.setImageResource(stoppedIconRes);
                    break;

                default:
                    roundBar.setVisibility(GONE);
                    roundBar.setProgress(0);
                    playerBtn.setImageResource(stoppedIconRes);
                    break;
            }
        } else {
            switch (playStatus) {
                case Started:
                    roundBar.setVisibility(VISIBLE);
                    // Started and Paused both show the hit color; every other status restores the
                    // normal background.
                    bgImage.setBackgroundColor(hitBackgroundColor);
                    playerBtn.setImageResource(playingIconRes);
                    break;

                case Paused:
                    bgImage.setBackgroundColor(hitBackgroundColor);
                    playerBtn.setImageResource(stoppedIconRes);
                    break;

                default:
                    roundBar.setVisibility(GONE);
                    roundBar.setProgress(0);

                    bgImage.setBackgroundColor(backgroundColor);
                    playerBtn.setImageResource(stoppedIconRes);
                    break;
            }
        }
    }

    /**
     * 播放单个音频
     */
    private void playAudio(String url) {
        if (TextUtils.isEmpty(url) || controller == null) {
            return;
        }

        roundBar.setProgress(0);

        // 如果正在播放，那么先停止播放
        if (controller.isPlaying()) {
            // Stopping and then sleeping 50 ms blocks the calling thread before the new data is
            // set.
            controller.stop();

            try {
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        controller.setData(url);
        controller.setListener(new MediaController.PlaybackListener() {
            // Kept per listener, so each playAudio call filters its own first progress report.
            private boolean firstProgress = true;

            @Override
            public void onStatusChanged(MediaController.PlayStatus playStatus) {
                setStatus(playStatus);

                // Completion reaches the external listener only through this status, since
                // onCompleted below does nothing.
                if (playStatus == MediaController.PlayStatus.PlaybackCompleted && listener != null) {
                    listener.onPlaybackCompleted();
                }

                if (playStatus == MediaController.PlayStatus.Started) {
                    started = true;
                } else {
                    started = false;
                }

                // started and lastProgress are view fields; every status change resets
                // lastProgress to -1, so any non-negative report after it passes the order check.
                lastProgress = -1;
            }

            @Override
            public void onProgress(int progress, int max) {
                // 第一次进度回调如果大于0，则忽略
                if (firstProgress) {
                    firstProgress = false;
                    // Only a first report of 0 is drawn; a first report such as 3000 of 6000 is
                    // skipped.
                    if (progress > 0) {
                        return;
                    }
                }

                // 播放中进度可能不单调递增，过滤掉不大于上次进度的回调
                if (started && progress <= lastProgress) {
                    return;
                }

                // Scaled to percent with integer math: 1500 of 6000 gives 1500 * 100 / 6000 = 25.
                roundBar.setProgress(progress * 100 / max);
                lastProgress = progress;
            }

            @Override
            public void onCompleted() {

            }
        });
        controller.start();
    }

    private void setUserMode(boolean user) {
        // User mode shows avatar and mask and hides the colored background; the other mode does
        // the reverse.
        userMode = user;
        avatarImage.setVisibility(userMode ? VISIBLE : GONE);
        avatarMask.setVisibility(userMode ? VISIBLE : GONE);
        bgImage.setVisibility(userMode ? GONE : VISIBLE);
    }

    public void setTips(String tips) {
        // Null or empty tips hide the text instead of showing a blank line.
        if (TextUtils.isEmpty(tips)) {
            tipsText.setVisibility(GONE);
        } else {
            tipsText.setVisibility(VISIBLE);
            tipsText.setText(tips);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The listener and tracking run before the controller check, so each click is
            // reported, and tracked once setUms gave a tracker, even with no controller or URL.
            if (listener != null) {
                listener.onClick();
            }

            if (umsHelper != null) {
                umsHelper.trackEvent(eventName, umsParams);
            }

            if (controller == null) {
                return;
            }

            // TextUtils.isEmpty also covers null, so audioUrl.equals below is reached only with a
            // non-empty URL.
            if (TextUtils.isEmpty(audioUrl)) {
                controller.stop();
                return;
            }

            // When the controller already holds this URL the click toggles: Started pauses, Paused
            // resumes without restarting, and any other status plays from the start.
            if (audioUrl.equals(controller.getUrl())) {
                MediaController.PlayStatus s = controller.getStatus();
                switch (s) {
                    case Started:
                        controller.pause();
                        break;

                    case Paused:
                        controller.start();
                        break;

                    default:
                        play();
                        break;
                }
            } else {
                // A different or missing URL in the controller means this view's URL is played
                // from the start.
                play();
            }
        }
    };

    public void setController(MediaController controller) {
        this.controller = controller;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * The single URL this view plays; empty means a click only stops the controller.
     */
    private String audioUrl = "";
    private int lastProgress = -1;
    private boolean started = false;
    /**
     * Stays empty until setUms sets it together with the tracker.
     */
    private String eventName ="";

    /**
     * 设置统计，EventParam函数参数传入是kv形式的，支持多个kv。点击时统计event事件
     */
    public void setUms(EventTracker umsHelper,String event, EventParam... params) {
        this.eventName=event;
        this.umsHelper = umsHelper;
        // A null array keeps the old params; an empty one clears them; otherwise the map ends up
        // holding these pairs.
        if (params != null) {
            if (umsParams == null) {
                umsParams = new HashMap<>();
            } else {
                umsParams.clear();
            }
            for (EventParam param : params) {
                umsParams.put(param.getName(), param.getValue());
            }
        }
    }

    /**
     * This overload merges into the existing params, overwriting repeated names, and leaves the
     * tracker and event name unchanged.
     */
    public void setUms(EventParam... params) {
        if (params != null) {
            if (umsParams == null) {
                umsParams = new HashMap<>();
            }
            for (EventParam param : params) {
                umsParams.put(param.getName(), param.getValue());
            }
        }
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAvatarImage(String url, int defaultImage) {
        // The image loads only when the URL differs from the tag, but user mode is switched on
        // either way.
        if (updateAvatarTag(url)) {
            ImageLoader.displayImage(avatarImage, url, defaultImage);
        }
        setUserMode(true);
    }

    public void setAvatarImage(String url) {
        if (updateAvatarTag(url)) {
            ImageLoader.displayImage(avatarImage, url, R.drawable.avatar_default);
        }
        setUserMode(true);
    }

    private boolean updateAvatarTag(String url) {
        // The avatar's tag remembers the last requested URL, so passing the same URL twice loads
        // it once.
        Object oldUrl = avatarImage.getTag();
        if (oldUrl instanceof String) {
            if (((String) oldUrl).compareTo(url) == 0) {
                return false;
            }
        }

        avatarImage.setTag(url);
        return true;
    }

    public void play() {
        // Starts this view's URL from the beginning when a controller is set; pause and resume are
        // handled by the click listener instead.
        playAudio(audioUrl);
    }
}
