/*
 * A tappable recorder widget: with no take running, a tap checks microphone access, builds a FLAC
 * recorder for either a scored sentence or a lure act, and switches to a recording look whose ring
 * follows the input volume. A later tap, or the recorder's own finish callback, stops the take.
 * Call setSentence or setLureAct before the first tap, since they set the score type, file
 * location and mode; setListener, setUms and setLanguage are optional. On stop, scored takes are
 * queued as a user event for batched upload, a finish event is tracked, and the recorder is handed
 * to the listener before the field is cleared.
 */
package com.liulishuo.tydus.center.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.net.integration.dirtybody.HttpMethod;
import com.liulishuo.tydus.net.media.FLACRecorder;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.Sentence;
import com.liulishuo.tydus.ui.widget.RoundImageView;
import com.liulishuo.tydus.ui.widget.RoundProgressBar;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.core.ProgressHost;
import app.core.MicChecker;
import app.core.PathManager;
import app.core.EventTracker;
import com.liulishuo.tydus.R;
import app.core.DirtyBody;
import app.core.SimpleSubscriber;
import app.core.EventParam;
import app.core.RecorderCallback;
import app.core.ImageLoader;
import app.core.AppSession;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RoundVolumnRecorderView extends RelativeLayout {
    /**
     * Stays TYPE_UNKNOWN until setSentence or setLureAct runs; the switch in startRecording builds
     * a recorder only for TYPE_SCORE or TYPE_LURE.
     */
    private FLACRecorder.SCORE_TYPE scoreType = FLACRecorder.SCORE_TYPE.TYPE_UNKNOWN;

    private String recordTag;
    private Sentence sentence;
    private Act lureAct;
    private String language;
    private List<String> lureList = null;

    /**
     * Non-null from the start of a take until stopRecording hands it to the listener; a tap checks
     * it to decide whether to start or to stop.
     */
    private FLACRecorder recorder;
    private RecorderCallback listener;
    private EventTracker ums;
    /**
     * Guards updateRecordingView so each look is applied once per change: it is true after the
     * recording look is shown and false after the normal look.
     */
    private boolean isIdle = true;
    private View normalBgView;
    private View recordBgView;

    private boolean showBackground = true;

    private RoundImageView avatarImage;
    private View avatarBgView;
    private RoundProgressBar recordProgressBar;
    private float volumeLevel = 0;

    /**
     * Each tap first tracks click_speaking_record with the extra parameters cleared, so values
     * added earlier through setUms are dropped, and then starts or stops a take.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            setUmsAction("click_speaking_record");
            if (umsParams != null) {
                umsParams.clear();
            }
            sendUms();

            startRecording();
        }
    };

    /**
     * Caches only a positive mic check; while it is false, every start asks MicChecker again.
     */
    private boolean micAvailable = false;
    private boolean useCacheDir = false;
    private int recordMode = -1;

    public RoundVolumnRecorderView(Context context) {
        this(context, null);
    }

    public RoundVolumnRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // The recorder_showbg attribute defaults to true; when it is false, the normal
            // background is hidden here and updateRecordingView never shows it again.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Recorder);
            showBackground = ta.getBoolean(R.styleable.Recorder_recorder_showbg, true);
            ta.recycle();
        }

        LayoutInflater.from(context).inflate(R.layout.roundvolume_recorder, this, true);
        normalBgView = findViewById(R.id.normal_bg_view);
        recordBgView = findViewById(R.id.record_bg_view);
        avatarImage = (RoundImageView) findViewById(R.id.avatar_image);
        avatarBgView = findViewById(R.id.avatar_bg_imageview);
        recordProgressBar = (RoundProgressBar) findViewById(R.id.record_roundBar);
        // A range of 360 means a volume level of 1.0 fills the ring, matching the factor 360 in
        // setVolumeNumByPower.
        recordProgressBar.setMax(360);
        avatarImage.setVisibility(GONE);
        avatarBgView.setVisibility(GONE);
        if (!showBackground) {
            normalBgView.setVisibility(GONE);
        }
        // isIdle starts true, so this call takes the normal-look branch and leaves isIdle false,
        // ready for the first switch to recording.
        updateRecordingView(false);

        // Falls back to 2 when attrs are absent or the paint_width attribute is not set.
        float paint_width = 2f;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
            paint_width = ta.getDimension(R.styleable.RoundProgressBar_paint_width, 2);
            ta.recycle();
        }
        recordProgressBar.setPaintWidth(paint_width);

        setOnClickListener(clickListener);
    }

    /**
     * Switches between the normal look and the recording look; because of the isIdle check, asking
     * for the look already shown does nothing. Entering the recording look also resets the volume
     * ring to zero.
     */
    private void updateRecordingView(boolean isrecording) {
        if (isrecording && !isIdle) {
            normalBgView.setVisibility(View.GONE);
            recordBgView.setVisibility(View.VISIBLE);
            recordProgressBar.setVisibility(View.VISIBLE);
            volumeLevel = 0;
            setVolumeNumByPower(0.f);
            isIdle = true;
        } else if (!isrecording && isIdle) {
            if (showBackground) {
                normalBgView.setVisibility(View.VISIBLE);
            }
            recordBgView.setVisibility(View.GONE);
            recordProgressBar.setVisibility(View.GONE);
            isIdle = false;
        }
    }

    private final static float DECAY_FACTOR = 0.05f;

    /**
     * Turns a power sample into the ring's fill: the level falls by at most DECAY_FACTOR per
     * sample and rises at once to any higher sample. Example: level 0.5 and sample 0.2 give
     * max(0.2, 0.45) = 0.45, which is progress 162 of 360.
     */
    private void setVolumeNumByPower(final float power) {
        float maxPower = power;
        // When the level is at zero, as at the start of a take, the sample is capped at 0.3, so a
        // first sample of 0.8 shows as 108 of 360.
        if (volumeLevel <= 0) {
            if (maxPower > 0.3f) {
                maxPower = 0.3f;
            }
        }
        // the level decays slowly so short peaks stay visible
        volumeLevel = Math.max(maxPower, volumeLevel - DECAY_FACTOR);
        int mProgress = (int) (volumeLevel * 360);
        recordProgressBar.setProgress(mProgress);
    }

    /**
     * Acts as a toggle: with no active recorder it starts a take, otherwise it may stop the
     * current one.
     */
    private void startRecording() {
        if (recorder == null) {
            // The mic check and the onRecordEnd notice run only when a listener is set; without a
            // listener, recording starts with no mic check.
            if (listener != null) {
                if (micAvailable == false) {
                    micAvailable = MicChecker.isAvailable();
                }

                // Without mic access, permission is requested and no take starts; this cast needs
                // the view's context to be a BaseFragmentActivity.
                if (micAvailable == false) {
                    MicChecker.requestMicPermission((BaseFragmentActivity) getContext());
                    return;
                }
                listener.onRecordEnd();
            }
            // The file is named after the sentence or act id with a .flac suffix, in the cache or
            // files directory chosen by useCacheDir. Example: sentence id 42 with useCacheDir
            // false gives the files directory path plus "/42.flac".
            switch (scoreType) {
                case TYPE_SCORE:
                    String recordScorePath = useCacheDir ? PathManager.getInstance().getCacheDirPath() + File.separator + sentence.getId() + ".flac"
                            : PathManager.getInstance().getFilesDirPath() + File.separator + sentence.getId() + ".flac";
                    recorder = new FLACRecorder(sentence, recordScorePath, recordMode, language);
                    break;
                case TYPE_LURE:
                    String recordLurePath = useCacheDir ? PathManager.getInstance().getCacheDirPath() + File.separator + lureAct.getActId() + ".flac"
                            : PathManager.getInstance().getFilesDirPath() + File.separator + lureAct.getActId() + ".flac";
                    recorder = new FLACRecorder(lureAct, recordLurePath, recordMode, language);
                    break;
            }
            sendUms();
            // Score type, lure parameters and the progress listener are set before startRecording,
            // so the first samples and an early finish already reach this view.
            recorder.setScoreType(scoreType);
            recorder.setLureParams(recordTag, lureList);
            recorder.setRecordListener(new ProgressHost.ProgressListener() {

                @Override
                public void onProgress(float power) {
                    setVolumeNumByPower(power);
                }

                @Override
                public void onFinished() {
                    // A finish reported by the recorder takes the same stop path as a user tap.
                    stopRecording();
                }

            });
            // The recording look is shown before recording begins, which also resets the ring.
            updateRecordingView(true);
            recorder.startRecording();
        } else {
            // A tap during a take stops it only once getDuration reaches 500; earlier taps are
            // ignored.
            if (recorder.getDuration() >= 500) {
                stopRecording();
            }
        }
    }

    public void setListener(RecorderCallback listener) {
        this.listener = listener;
    }

    /**
     * Event name used by sendUms; setUmsAction and the three-argument setUms replace it only with
     * a non-empty value.
     */
    private String umsAction = "click_record";
    private Map<String, String> umsParams;

    /**
     * Replaces the tracker and the whole parameter map; an empty action keeps the previous event
     * name. Varargs with no arguments arrive as an empty array, so the map is still cleared.
     */
    public void setUms(EventTracker ums, String action, EventParam... params) {
        this.ums = ums;
        if (!TextUtils.isEmpty(action)) {
            umsAction = action;
        }
        if (params != null) {
            if (umsParams == null) {
                umsParams = new HashMap<>();
            } else umsParams.clear();
            for (EventParam param : params) {
                umsParams.put(param.getName(), param.getValue());
            }
        }
    }

    public void setUmsAction(String action) {
        if (!TextUtils.isEmpty(action)) {
            umsAction = action;
        }
    }

    /**
     * Unlike the three-argument form, this merges into the existing parameters and overwrites only
     * names that repeat.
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

    public void setUms(EventTracker ums) {
        // Passes an empty action and no params, so the event name is kept but earlier parameters
        // are cleared.
        setUms(ums, "");
    }

    public void setSentence(Sentence sentence, boolean useCacheDir, int recordMode, String recordTag) {
        this.sentence = sentence;
        this.useCacheDir = useCacheDir;
        this.recordMode = recordMode;
        this.recordTag = recordTag;
        // Whichever of setSentence or setLureAct runs last decides what the next take records;
        // both overwrite useCacheDir, recordMode and recordTag.
        scoreType = FLACRecorder.SCORE_TYPE.TYPE_SCORE;
    }

    public void setLureAct(Act lureAct, boolean useCacheDir, int recordMode, String recordTag, List<String> lureList) {
        this.lureAct = lureAct;
        this.useCacheDir = useCacheDir;
        this.recordMode = recordMode;
        this.recordTag = recordTag;
        this.lureList = lureList;
        scoreType = FLACRecorder.SCORE_TYPE.TYPE_LURE;
    }

    public void setAvatar(String avatarUrl) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarImage.setVisibility(VISIBLE);
            avatarBgView.setVisibility(VISIBLE);
            ImageLoader.display(avatarUrl, avatarImage);
        } else {
            avatarImage.setVisibility(GONE);
            avatarBgView.setVisibility(GONE);
        }
    }

    /**
     * Ends the current take and does nothing when no take is running. Clicks are turned off during
     * the stop, and the earlier clickable state is restored at the end.
     */
    public void stopRecording() {
        if (recorder != null) {
            boolean clickable = isClickable();
            setClickable(false);
            recorder.stopRecording();
            updateRecordingView(false);

            if (scoreType == FLACRecorder.SCORE_TYPE.TYPE_SCORE) {
                // Only scored sentences are logged as a user event; the duration and sentence are
                // read from the recorder before it is released.
                uploadRecordEvent(recorder.getDuration(), recorder.getSentence());
            }
            if (ums != null) {
                // record_finished is tracked only when the recorder produced a result, with its
                // value as pb_key and its name as pb_bucket.
                if (recorder.getResult() != null) {
                    ums.trackEvent("record_finished", new EventParam("pb_key", recorder.getResult().getValue()),
                            new EventParam("pb_bucket", recorder.getResult().getName()));
                }
            }
            if (listener != null) {
                listener.onRecorder(recorder);
            }
            // Cleared after the listener call so that the next tap or startRecordingIfIdle starts
            // a new take.
            recorder = null;
            setClickable(clickable);
        }
    }

    /**
     * Unlike startRecording, this never stops an active take; it only starts one when none is
     * running.
     */
    public void startRecordingIfIdle() {
        if (recorder != null) {
            return;
        }
        startRecording();
    }

    public void setLanguage(String language) {
        // Needs a non-null language; the value is lowercased before it is passed to the recorder.
        this.language = language.toLowerCase();
    }

    /**
     * Queues a scored take for upload on the io scheduler. A duration of zero or less, or one
     * above FLACRecorder.MAX_DURATION plus 5000, is dropped and nothing is queued.
     */
    public void uploadRecordEvent(final long duration, final Sentence sentence) {
        if (duration > 0 && duration <= FLACRecorder.MAX_DURATION + 5000) {
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    try {
                        JSONObject body = new JSONObject();
                        body.put("type", 402);
                        // Both values are sent in seconds as fractional numbers. Example: a duration of 2500
                        // is sent as 2.5.
                        body.put("timestamp", DateTimeHelper.getTimestampMillis() / 1000.0);

                        JSONObject data = new JSONObject();
                        data.put("lessonId", sentence.getLessonId());
                        data.put("sentenceId", sentence.getId());
                        data.put("duration", duration / 1000.0f);
                        data.put("mode", recordMode);

                        // data goes in as a JSON string inside body, not as a nested object.
                        body.put("data", data.toString());
                        // The event is marked as a batchable POST to userevents under a random
                        // UUID and is passed to the login checker's saveRecord, not sent from
                        // here.
                        DirtyBody dirtyBody = new DirtyBody();
                        dirtyBody.setKeyField("events");
                        dirtyBody.setBody(body);
                        dirtyBody.setHttpMethod(HttpMethod.POST);
                        dirtyBody.setSupportBatch(true);
                        dirtyBody.setResourceId(UUID.randomUUID().toString());
                        dirtyBody.setHttpUrl("userevents");
                        dirtyBody.setType("USEREVENT");

                        AppSession.getInstance().getLoginChecker().saveRecord(dirtyBody);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Failures while building or saving go to onError of the SimpleSubscriber;
                        // onCompleted is reached only after saveRecord returns.
                        subscriber.onError(e);
                    }
                }

            }).subscribeOn(Schedulers.io()).subscribe(new SimpleSubscriber());
        }
    }

    /**
     * Tracks the current action with the current parameter map, which stays null if setUms never
     * received params; nothing is sent without a tracker.
     */
    private void sendUms() {
        if (ums != null) {
            ums.trackEventWithMap(umsAction, umsParams);
        }
    }

    /**
     * Leaves the action as speaking_record_finished and merges activity_result_current into the
     * parameters, so both stay for later sendUms calls until replaced.
     */
    public void reportSpeakingFinished(String result) {
        setUmsAction("speaking_record_finished");
        setUms(new EventParam("activity_result_current", result));
        sendUms();
    }
}
