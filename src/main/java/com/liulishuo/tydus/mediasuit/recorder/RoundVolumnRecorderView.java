/*
 * Puts a round record button on screen: a tap starts a recording into a .flac file, and a later
 * tap stops it. While recording, volume callbacks from the FLACRecorder drive a 0–360 round
 * progress bar. setSentence or setLureAct must be called before the first tap, because the last
 * one called picks the score type and the target file name. On stop, the view hands the recorder
 * to the RecorderListener and then drops it. For sentence recordings, it also posts a short user
 * event on the io scheduler.
 */
package com.liulishuo.tydus.mediasuit.recorder;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.tydus.appframe.integration.dirtybody.HttpMethod;
import com.liulishuo.tydus.mediasuit.media.FLACRecorder;
import com.liulishuo.tydus.model.course.Act;
import com.liulishuo.tydus.model.course.Sentence;
import com.liulishuo.tydus.uicontrol.widget.RoundImageView;
import com.liulishuo.tydus.uicontrol.widget.RoundProgressBar;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import o.AppComponent;
import o.ApiRequest;
import o.ImageLoader;
import o.PathProvider;
import o.R;
import o.RecorderListener;
import o.RecordingCallback;
import o.UmsEvent;
import o.UmsHandler;
import o.SimpleSubscriber;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RoundVolumnRecorderView extends RelativeLayout {

    /**
     * Non-null only from a start until the next stop; startRecording, tryStartRecording and
     * stopRecording all use it as the "recording in progress" flag.
     */
    private FLACRecorder recorder;
    private RecorderListener listener = null;
    private Sentence currentSentence = null;

    private Act lureAct = null;
    private String mediaTag;
    /**
     * Set to TYPE_SCORE by setSentence and to TYPE_LURE by setLureAct; it picks both the file name
     * (sentence id or act id) and whether a user event is reported on stop.
     */
    private FLACRecorder.SCORE_TYPE scoreType = FLACRecorder.SCORE_TYPE.TYPE_UNKNOWN;
    private String language;
    private List<String> wordList = null;

    private View normalBgView;
    private View recordBgView;
    private RoundImageView avatarImage;
    private View avatarBgView;
    private RoundProgressBar progressBar;

    /**
     * Starts true so that the constructor's setRecording(false) takes the hiding branch and
     * actually hides the recording views; with false it would do nothing.
     */
    private boolean isRecording = true;
    private boolean showBackground = true;
    /**
     * Smoothed level in the range 0..1 that setVolumeNumByPower keeps between callbacks; it is
     * reset to 0 on each start.
     */
    private float volumeLevel = 0;
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            startRecording();
        }
    };

    private boolean useExternalDir = false;
    private int mode = -1;

    private UmsHandler ums;
    private String umsAction = "click_record";
    /**
     * Sent with umsAction when a recording starts; the setUms overloads replace or extend it.
     */
    private Map<String, String> umsParams = new HashMap<>();

    public RoundVolumnRecorderView(Context context) {
        this(context, null);
    }

    public RoundVolumnRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Reads the showbg flag first, because the visibility set-up below depends on it; it
            // defaults to true when the attribute is absent.
            TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.Recorder);
            showBackground = tp.getBoolean(R.styleable.Recorder_recorder_showbg, true);
            tp.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.roundvolume_recorder, this, true);

        normalBgView = findViewById(R.id.normal_bg_view);
        recordBgView = findViewById(R.id.record_bg_view);
        avatarImage = (RoundImageView) findViewById(R.id.avatar_image);
        avatarBgView = findViewById(R.id.avatar_bg_imageview);
        progressBar = (RoundProgressBar) findViewById(R.id.record_roundBar);
        // A maximum of 360 matches setVolumeNumByPower, which scales a 0..1 level by 360.
        progressBar.setMax(360);

        avatarImage.setVisibility(GONE);
        avatarBgView.setVisibility(GONE);
        if (!showBackground) normalBgView.setVisibility(GONE);
        setRecording(false);

        float paintWidth = 2.0f;
        if (attrs != null) {
            TypedArray paintAttrs = this.getContext().obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

            // getDimension returns pixels; the 2.0 fallback is used both without attrs and when
            // the attribute is missing.
            paintWidth = paintAttrs.getDimension(R.styleable.RoundProgressBar_paint_width, 2.0f);
            paintAttrs.recycle();
        }
        progressBar.setPaintWidth(paintWidth);

        setOnClickListener(clickListener);
    }

    private void setRecording(boolean value) {
        if (value && !isRecording) {
            normalBgView.setVisibility(GONE);
            recordBgView.setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
            volumeLevel = 0;
            setVolumeNumByPower(0);
            isRecording = true;
        } else if (!value && isRecording) {
            if (showBackground)
                normalBgView.setVisibility(VISIBLE);
            recordBgView.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            isRecording = false;
        }
    }

    /**
     * Example: from level 0, power 0.8 is clamped to 0.3, so progress is (int)(0.3*360)=108; if
     * the next power is 0.1, the level becomes max(0.1, 0.25)=0.25, giving 90. The bar decays
     * smoothly instead of dropping to the raw value.
     */
    private void setVolumeNumByPower(float power) {
        float minPower = 0.3f;

        // from silence the level rises to at most 0.3, and falls by at most 0.05 per update
        if (volumeLevel <= 0 && power > minPower) {
            power = minPower;
        }
        volumeLevel = Math.max(power, volumeLevel - 0.05f);
        int percent = (int) (volumeLevel * 360.0f);
        progressBar.setProgress(percent);
    }

    /**
     * The first tap creates, configures and starts a recorder; a tap while recording stops it, but
     * only once at least 500 ms have been recorded, so very quick double taps are ignored.
     */
    private void startRecording() {
        if (recorder == null) {
            if (listener != null) {
                listener.onBeforeStart();
            }

            String targetPath;
            switch (this.scoreType) {
                case TYPE_SCORE:
                    if (useExternalDir) {
                        targetPath = PathProvider.getInstance().getExternalDir() + File.separator + currentSentence.getId() + ".flac";
                    } else {
                        targetPath = PathProvider.getInstance().getInternalDir() + File.separator + currentSentence.getId() + ".flac";
                    }
                    recorder = new FLACRecorder(currentSentence, targetPath, mode, this.language);
                    break;
                case TYPE_LURE:
                    if (useExternalDir) {
                        targetPath = PathProvider.getInstance().getExternalDir() + File.separator + lureAct.getActId() + ".flac";
                    } else {
                        targetPath = PathProvider.getInstance().getInternalDir() + File.separator + lureAct.getActId() + ".flac";
                    }
                    recorder = new FLACRecorder(lureAct, targetPath, mode, this.language);
                    break;
            }
            // The UMS action fires on every start attempt that reaches this point, before the
            // recorder itself is started.
            if (ums != null) {
                ums.doUmsAction(umsAction, umsParams);
            }
            recorder.setScoreType(this.scoreType);
            recorder.configureLure(mediaTag, wordList);
            // Both callbacks come from the recorder; onStopRequested lets the recorder end the
            // session through the same stopRecording path as a tap.
            recorder.setListener(new RecordingCallback.ProgressListener() {
                @Override
                public void onVolumeChanged(float power) {
                    RoundVolumnRecorderView.this.setVolumeNumByPower(power);
                }

                @Override
                public void onStopRequested() {
                    RoundVolumnRecorderView.this.stopRecording();
                }
            });

            // Resets the level and shows the bar before recording starts, so the first volume
            // callback starts from 0 and gets the 0.3 clamp.
            setRecording(true);
            recorder.startRecording();
        } else {
            if (recorder.getDuration() >= 500L) {
                stopRecording();
            }
        }
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void setUms(UmsHandler ums) {
        setUms(ums, "");
    }

    /**
     * Replaces the handler and all previous params; an empty or null action keeps the current
     * action, so setUms(ums) keeps "click_record" or whatever was set before and clears the
     * params.
     */
    public void setUms(UmsHandler ums, String action, UmsEvent... params) {
        this.ums = ums;
        if (!TextUtils.isEmpty(action)) {
            this.umsAction = action;
        }
        umsParams.clear();
        if (params != null) {
            for (UmsEvent item : params) {
                umsParams.put(item.getName(), item.getValue());
            }
        }
    }

    /**
     * Adds params without clearing the old ones; a repeated name overwrites the earlier value.
     */
    public void setUms(UmsEvent... umsEvents) {
        for (UmsEvent item : umsEvents) {
            umsParams.put(item.getName(), item.getValue());
        }
    }

    /**
     * Also shared with setLureAct are the storage dir choice, mode and mediaTag; whichever of the
     * two is called last decides what the next recording targets.
     */
    public void setSentence(Sentence sentence, boolean saveToSDcard, int mode, String mediaTag) {
        this.currentSentence = sentence;
        this.useExternalDir = saveToSDcard;
        this.mode = mode;
        this.mediaTag = mediaTag;
        this.scoreType = FLACRecorder.SCORE_TYPE.TYPE_SCORE;
    }

    public void setLureAct(Act lure, boolean saveToSDcard, int mode, String mediaTag, List<String> wordList) {
        this.lureAct = lure;
        this.useExternalDir = saveToSDcard;
        this.mode = mode;
        this.mediaTag = mediaTag;
        this.wordList = wordList;
        this.scoreType = FLACRecorder.SCORE_TYPE.TYPE_LURE;
    }

    public void setAvatar(String filename) {
        if (!TextUtils.isEmpty(filename)) {
            avatarImage.setVisibility(VISIBLE);
            avatarBgView.setVisibility(VISIBLE);
            ImageLoader.getInstance().display(filename, avatarImage);
        } else {
            avatarImage.setVisibility(GONE);
            avatarBgView.setVisibility(GONE);
        }
    }

    /**
     * Does nothing when no recording is active. The duration and sentence are read, and the
     * listener is called, before the recorder reference is dropped, so all of them see the
     * finished recorder.
     */
    public void stopRecording() {
        if (recorder != null) {
            boolean wasClickable = isClickable();
            setClickable(false);       // blocks clicks while the recorder is being stopped

            recorder.stopRecording();
            setRecording(false);

            if (this.scoreType == FLACRecorder.SCORE_TYPE.TYPE_SCORE) {
                reportRecordingEvent(recorder.getDuration(), recorder.getSentence());
            }

            if (listener != null) {
                listener.onRecordingFinished(recorder);
            }

            recorder = null;

            // Restores the caller's clickable state instead of forcing true, so a view that was
            // set unclickable stays that way.
            setClickable(wasClickable);
        }
    }

    /**
     * Unlike a tap, this never stops an active recording; it only starts one when none is running.
     */
    public void tryStartRecording() {
        if (recorder != null) {
            return;
        }

        startRecording();
    }

    public void setLanguage(String language) {
        // language must be non-null; it is lower-cased before it is passed to FLACRecorder.
        this.language = language.toLowerCase();
    }

    /**
     * Reports only durations in (0, minDurationMs + 5000] ms. Example: 2500 ms is sent as duration
     * 2.5 seconds, with a timestamp in fractional seconds. The inner data object is sent as a JSON
     * string, not a nested object.
     */
    public void reportRecordingEvent(final long duration, final Sentence sentence) {
        if (duration <= 0 || duration > FLACRecorder.minDurationMs + 5 * 1000) {
            return;
        }

        Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                try {
                    JSONObject event = new JSONObject();
                    event.put("type", 402);
                    event.put("timestamp", DateTimeHelper.getTimestampMillis() / 1000.0);
                    JSONObject data = new JSONObject();
                    data.put("lessonId", sentence.getLessonId());
                    data.put("sentenceId", sentence.getId());
                    data.put("duration", duration / 1000f);
                    data.put("mode", mode);
                    event.put("data", data.toString());

                    ApiRequest request = new ApiRequest();
                    request.setCategory("events");
                    request.setBody(event);
                    request.setMethod(HttpMethod.POST);
                    request.setSync(true);
                    request.setRequestId(UUID.randomUUID().toString());
                    request.setSubject("userevents");
                    request.setType("USEREVENT");

                    // The request is marked sync and runs on the io scheduler subscribed below, so
                    // the UI thread is not blocked.
                    AppComponent.getInstance().getRequestManager().send(request);

                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }

        }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber());

    }

}
