/*
 * Records 16 kHz mono 16-bit microphone audio on its own thread, writing it to a FLAC file while
 * feeding the same samples to the session's sentence scorer, then turns the scorer's JSON report
 * into a score record. A caller builds it with a Sentence or an Act, sets the score type and a
 * listener (which creates the Handler), then calls startRecording; run loops until the recording
 * flag drops. Progress, stop requests and the finish signal travel to the Handler as messages 1, 0
 * and 2. Results are read afterwards through getResult, getUserSentence or the score getters, all
 * derived from the parsed report.
 */
package com.liulishuo.tydus.net.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.liulishuo.engzo.jni.FLACStreamEncoder;
import com.liulishuo.scorer.lure.model.LureInfo;
import com.liulishuo.scorer.score.model.SentenceInfo;
import com.liulishuo.tydus.net.helper.SentenceScorerHelper;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.Sentence;
import com.liulishuo.tydus.net.model.course.UserSentence;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.AppSession;
import app.core.EventParam;
import app.core.FileUtils;
import app.core.LureParser;
import app.core.Logger;
import app.core.ProgressHost;
import app.core.ScoreParser;
import app.core.ScoreRecord;
import app.core.SentenceScorer;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FLACRecorder extends Thread implements ProgressHost {

    /**
     * Upper limit in milliseconds for score-type takes; run checks it only on its 50 ms progress
     * ticks, so the stop can land up to one tick late.
     */
    public static int MAX_DURATION = 20 * 1000;

    private Sentence sentence;
    private Act act;

    private String audioPath;
    /**
     * Shared by all instances: computed on the first run as twice AudioRecord's minimum size and
     * reused afterwards; zero means not yet computed.
     */
    private static int bufferSize = 0;

    /**
     * Static, so setAutoStopEnabled affects every recorder; when true, endpointer status 1 from
     * the scorer triggers a stop request.
     */
    private static boolean autoStopEnabled = true;
    /**
     * Static; each run overwrites it with the scorer's version, which is then copied into the
     * score record and the user sentence.
     */
    private static String engineVersion = "";

    public enum SCORE_TYPE {
        TYPE_UNKNOWN, TYPE_SCORE, TYPE_LURE
    }

    /**
     * Chooses how run prepares the scorer and how buildResult builds the record; left at
     * TYPE_UNKNOWN, audio is still recorded but no record is built.
     */
    private SCORE_TYPE scoreType = SCORE_TYPE.TYPE_UNKNOWN;

    public static void setAutoStopEnabled(boolean enabled) {
        autoStopEnabled = enabled;
    }

    public void setScoreType(SCORE_TYPE scoreType) {
        this.scoreType = scoreType;
    }

    private Date startTime;
    private ProgressHost.ProgressListener recordListener;
    private Handler mHandler;

    private String lureId;
    private List<String> answers = new ArrayList<String>();

    /**
     * buildResult compares each answer with equals against the decoded lure text, so the list must
     * not be null.
     */
    public void setLureParams(String lureId, List<String> answers) {
        this.lureId = lureId;
        this.answers = answers;
    }

    /**
     * Resets timing and result state, then starts the thread; Thread.start works once per object,
     * so each recorder records one take and the exception from a second call is dropped here.
     */
    public void startRecording() {
        try {
            startMillis = 0L;
            mDuration = 0L;
            startTime = null;
            sentenceInfo = null;
            recording = true;
            start();
        } catch (Exception e) {
        }
    }

    private long mDuration;

    /**
     * While capturing, mDuration is still 0 and startMillis is set, so this returns live elapsed
     * time; after run's finally it returns the stored length, and before capture starts it returns
     * 0.
     */
    public long getDuration() {
        if (mDuration == 0L && startMillis > 0L) {
            return System.currentTimeMillis() - startMillis;
        }
        return mDuration;
    }

    /**
     * Clears the flag that the capture loop polls, then waits for the thread to end; when no
     * AudioRecord exists, because it was never created or is already released, the finish message
     * is posted here as well.
     */
    public void stopRecording() {
        try {
            recording = false;
            if (audioRecord == null) {
                this.postMessage(2, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called on a thread with a Looper and before startRecording, because the no-argument
     * Handler binds to the calling thread's Looper and postMessage drops everything while mHandler
     * is null; calling it again keeps the handler and only discards pending stop requests.
     */
    public void setRecordListener(ProgressHost.ProgressListener listener) {
        this.recordListener = listener;
        if (mHandler != null) {
            mHandler.removeMessages(0, null);
        } else {
            mHandler = new Handler() {

                // message codes: 0 = stop request, 1 = amplitude progress, 2 = recording finished
                @Override
                public void handleMessage(Message msg) {
                    try {
                        switch (msg.what) {
                            case 1: {
                                if (recordListener != null) {
                                    recordListener.onProgress((float) msg.obj);
                                }
                            }
                            break;
                            case 2: {
                                if (recordListener != null) {
                                    recordListener.onFinished();
                                }
                                // After the finish, the listener and handler are cleared, so any
                                // later message from this recorder is dropped.
                                recordListener = null;
                                mHandler = null;
                                startTime = null;
                            }
                            break;
                            case 0: {
                                // A stop request runs stopRecording on the handler's thread, which
                                // blocks in join until run ends.
                                stopRecording();
                            }
                        }
                    } catch (Exception e) {
                    }
                }

            };
        }
    }

    private AudioRecord audioRecord;
    /**
     * About 45.15, the dB value of the full 16-bit scale, used to map a dB level into roughly 0 to
     * 1.
     */
    private static final float DB_SCALE = (float) (10.0d * Math.log10((double) 0x8000));
    private boolean recording = false;

    long startMillis = 0L;

    private String language;
    private int index;
    private String spokenHint = "";
    private String spokenTextOverride = "";

    /**
     * For lure scoring: keeps the Act, while sentence and text stay unset, so the sentence-based
     * getters need the other constructor.
     */
    public FLACRecorder(Act act, String audioPath, int recordingIndex, String lang) {
        index = -1;
        this.act = act;
        this.audioPath = audioPath;
        this.index = recordingIndex;

        this.language = lang;
    }

    /**
     * For sentence scoring: keeps the sentence and its text, which getDetailedScore highlights.
     */
    public FLACRecorder(Sentence sentence,
                        String audioPath, int recordingIndex, String lang) {
        this.sentence = sentence;
        this.audioPath = audioPath;

        this.text = sentence.getText();

        this.index = recordingIndex;

        this.language = lang;
    }

    @Override
    public void run() {
        // Creates the output folder first so the encoder can open audioPath.
        File file = new File(FileUtils.getParentPath(audioPath));
        if (!file.exists()) {
            file.mkdirs();
        }
        SentenceScorer scorer = AppSession.getInstance().getLocale();
        engineVersion = scorer.getVersion();
        FLACStreamEncoder encoder = null;
        try {
            if (bufferSize == 0) {
                // A negative size is an error code from AudioRecord; returning here still runs the
                // finally block, so the result is built and the finish message posted.
                int minSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
                if (minSize < 0)
                    return;
                bufferSize = minSize * 2;
            }
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

            // If the recorder failed to initialise, nothing is captured, but finally still
            // releases it and posts the finish.
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                encoder = new FLACStreamEncoder(audioPath, 16000, 1, 16);

                // Starts a scoring pass before capture: for TYPE_SCORE, wordCount is the length of
                // the array the scorer returns and is used later to parse per-word scores;
                // TYPE_LURE scores against the Act; TYPE_UNKNOWN records with no scoring set up.
                switch (scoreType) {
                    case TYPE_SCORE:
                    if (spokenTextOverride != null && !TextUtils.isEmpty(spokenTextOverride)) {
                        wordCount = scorer.scoreText(spokenTextOverride, sentence.getSpokenText()).length;
                    } else {
                        wordCount = scorer.scoreSentence(sentence, spokenHint).length;
                    }
                        break;
                    case TYPE_LURE:
                        scorer.scoreAct(act);
                        break;
                }

                ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bufferSize);
                short[] shorts;
                int readH;
                long t = 0;
                long now;
                float a;

                startTime = new Date();
                t = startMillis = System.currentTimeMillis();

                audioRecord.startRecording();
                while (recording) {
                    // readH is the byte count read; the two error codes skip the iteration, and
                    // the loop simply reads again while recording is true.
                    readH = audioRecord.read(byteBuffer, bufferSize);
                    switch (readH) {
                        case AudioRecord.ERROR_BAD_VALUE:
                        case AudioRecord.ERROR_INVALID_OPERATION:
                            break;
                        default:
                            if (readH > 0) {
                                // Two bytes per little-endian sample, so 3200 bytes give 1600
                                // samples, 100 ms at 16000 Hz; the scorer gets the samples and the
                                // encoder the raw bytes.
                                shorts = new short[readH / 2];
                                byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                byteBuffer.asShortBuffer().get(shorts, 0,
                                        readH / 2);
                                scorer.processRaw(shorts, shorts.length);//传输数据
                                // Resets the buffer position to 0 so the encoder reads the same
                                // bytes from the start.
                                byteBuffer.rewind();
                                encoder.write(byteBuffer, readH);
                                if (recording) {
                                    now = System.currentTimeMillis();
                                    // Throttles progress updates and the time-limit check to at
                                    // most one every 50 ms.
                                    if (now - t >= 50) {
                                        t = now;
                                        // Example: a max amplitude of 2000 gives a = 10, then
                                        // 20*log10(10) = 20 dB, divided by about 45.15 gives 0.44,
                                        // which is posted; amplitudes of 200 or less post nothing,
                                        // and results of 1 or more are skipped.
                                        a = encoder.getMaxAmplitude() / 200.0f;
                                        if (a > 1) {
                                            a = (float) (20.0d * Math.log10(a)) / DB_SCALE;
                                            if (a < 1) {
                                                postMessage(1, Math.max(0, a));
                                            }
                                        }
                                        if (SCORE_TYPE.TYPE_SCORE == scoreType &&
                                                t - startMillis > MAX_DURATION) {
                                            recording = false;
                                        }
                                    }
                                    // While the endpointer keeps reporting status 1, each read
                                    // posts another stop request until the handler stops the loop.
                                    if (autoStopEnabled && scorer.getEndpointerStatus() == 1) {
                                        postMessage(0, null);
                                    }
                                }
                            }
                            break;
                    }
                }

                // Closes the scoring pass and parses the report; if the report is not a JSON
                // object, the cast throws and the catch logs it, so resultJson is not assigned.
                scorer.endScorer();//结束
                resultString = scorer.getReport();
                resultJson = (JSONObject) new JSONTokener(resultString).nextValue();
            }
        } catch (Exception e) {
            if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                Logger.e(this, e.getMessage());
            } else {
                Logger.e(this, "error");
            }
        } finally {
            // Duration is fixed only if capture began; startMillis stays 0 when it did not.
            if (audioRecord != null) {
                try {
                    if (startMillis > 0L) {
                        mDuration = System.currentTimeMillis() - startMillis;
                    } else {
                        mDuration = 0L;
                    }
                    audioRecord.release();
                    audioRecord = null;
                } catch (Exception e) {
                }
            }
            if (encoder != null) {
                try {
                    encoder.release();
                } catch (Exception e) {
                }
            }
            // Order matters: the result is built before the finish message, so a listener's
            // onFinished can already read getResult and getUserSentence.
            recording = false;
            try {
                buildResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
            postMessage(2, null);
        }
    }

    /**
     * Builds a ScoreRecord from the parsed report, hands it to the collector's cache, and stores
     * what saveToCache returns for getResult. TYPE_SCORE takes the id, score and spoken text from
     * getUserSentence; TYPE_LURE marks the record correct when any expected answer equals the
     * decoded text and scales confidence to an int, so 0.876 gives 87. Any other type returns with
     * recordResult null.
     */
    private void buildResult() {
        recordResult = null;
        ScoreRecord scoreRecord = new ScoreRecord();
        Act act = null;
        switch (scoreType) {
            case TYPE_SCORE:
                // Sentence is assignable to Act, so the shared id fields below come from the
                // sentence.
                act = sentence;
                scoreRecord.setId(getUserSentence().getId());
                scoreRecord.setScore(getUserSentence().getScore());
                scoreRecord.setSpokenText(getUserSentence().getSpokenText());
                break;
            case TYPE_LURE:
                act = this.act;
                LureInfo lureInfo = parseLureInfo();
                // Without lure info the record is still saved, with only the shared fields below
                // set.
                if (lureInfo == null) {
                    Logger.w(TAG, "parseLureInfo is null");
                    break;
                }
                boolean c = false;
                for (String a : answers) {
                    if (a.equals(lureInfo.decoded)) {
                        c = true;
                        break;
                    }
                }
                scoreRecord.setCorrect(c);
                scoreRecord.setScore((int) (lureInfo.confidence * 100.0));
                break;
            default:
                return;
        }

        scoreRecord.setCourseId(act.getCourseId());
        scoreRecord.setUnitId(act.getUnitId());
        scoreRecord.setLessonId(act.getLessonId());
        scoreRecord.setActId(act.getActId());
        scoreRecord.setAudioPath(audioPath);
        scoreRecord.setLanguage(language);
        scoreRecord.setUser(AppSession.getInstance().getCurrentUser());
        scoreRecord.setIndex(index);
        scoreRecord.setEngineVersion(engineVersion);
        scoreRecord.setLureId(lureId);
        recordResult = AppSession.getInstance().getLocaleConfig().getCollector().saveToCache(scoreRecord);
    }

    private EventParam recordResult;

    public EventParam getResult() {
        return recordResult;
    }

    /**
     * Codes 0 and 1 carry their data in obj and code 2 carries none; other codes, and any message
     * sent while mHandler is null, are dropped.
     */
    private void postMessage(int message, Object data) {
        if (mHandler != null) {
            try {
                if (message == 1) {
                    mHandler.obtainMessage(message, data).sendToTarget();
                } else if (message == 0) {
                    mHandler.obtainMessage(message, data).sendToTarget();
                } else if (message == 2) {
                    mHandler.obtainMessage(message).sendToTarget();
                }
            } catch (Exception e) {
            }
        }
    }

    public String getAudioPath() {
        return this.audioPath;
    }

    public Sentence getSentence() {
        return sentence;
    }

    private int score = 0;

    public int getScore() {
        // Parsed again from resultJson on every call rather than read from the field.
        score = ScoreParser.parseScore(resultJson);
        return score;
    }

    private String text = "";
    private int wordCount;
    private int[] wordScores;

    public int[] getWordScores() {
        wordScores = ScoreParser.parseWordScores(resultJson, wordCount);
        return wordScores;
    }

    public String getDetailedScore() {
        wordScores = ScoreParser.parseWordScores(resultJson, wordCount);
        // Combines the per-word scores with the constructor's text and the sentence's spoken text,
        // so it needs the Sentence constructor.
        return SentenceScorerHelper.highlightWords(wordScores, text, sentence.getSpokenText());
    }

    private SentenceInfo sentenceInfo;
    private String resultString;
    private JSONObject resultJson;

    private void fillUserSentence(UserSentence userSentence) {
        if (userSentence != null) {
            userSentence.setUserAudioFile(getAudioPath());
            userSentence.setDetailedScore(getDetailedScore());
            userSentence.setDuration(getDuration());
            userSentence.setScore(getScore());
            userSentence.setWordScores(getWordScores());
            userSentence.setSentence(sentence);
            userSentence.setPsversion(engineVersion);
        }
    }

    private UserSentence userSentence;

    /**
     * Filled on the first call from the report and duration at that moment, and the same object is
     * returned afterwards; calling it before run finishes keeps an incomplete result.
     */
    public UserSentence getUserSentence() {
        if (userSentence == null) {
            userSentence = new UserSentence();
            fillUserSentence(userSentence);
        }
        return userSentence;
    }

    public LureInfo parseLureInfo() {
        // Reads the raw report string rather than resultJson.
        return LureParser.parseLure(resultString);
    }

    private static final String TAG = "FLACRecorder";
}
