/*
 * Records 16 kHz mono 16-bit microphone audio on its own thread, sending each block both to a FLAC
 * file encoder and to the app's scoring engine, then builds and submits a score submission when
 * capture ends. startRecording launches run, which reads AudioRecord in a loop until the recording
 * flag drops; stopRecording clears that flag and joins the thread. Progress reaches the caller
 * through a Handler built in setListener: code 1 carries a 0..1 level, code 0 asks for a stop on
 * an engine endpoint, and code 2 reports the end and detaches listener and handler. Scoring output
 * is kept as JSON and parsed through ScoreParser by the getters and by submitResult.
 */
package com.liulishuo.tydus.mediasuit.media;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.engzo.jni.FLACStreamEncoder;
import com.liulishuo.scorer.score.model.SentenceInfo;
import com.liulishuo.tydus.model.course.Act;
import com.liulishuo.tydus.model.course.Sentence;
import com.liulishuo.tydus.model.course.UserSentence;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import o.AppComponent;
import o.PathUtils;
import o.RecordingCallback;
import o.ScoreParser;
import o.ScoreSubmission;
import o.ScoringEngine;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FLACRecorder extends Thread implements RecordingCallback {

    /**
     * About 45.15 (10·log10 of 32768); the divisor that maps a 20·log10 amplitude level into
     * roughly 0..1.
     */
    private static final float MAX_AMPLITUDE_DB = (float) (10.0 * Math.log10(32768.0));
    private static int bufferSize = 0;
    /**
     * Static, so it applies to every recorder; when true, an endpoint state of 1 from the scoring
     * engine posts a stop request.
     */
    private static boolean autoStopEnabled = true;
    /**
     * Read from the scoring engine at the start of each run and copied into the report and
     * submission; static, so the latest run's value is shared by all instances.
     */
    private static String psVersion = "";
    /**
     * Limit in ms for TYPE_SCORE recordings; it is checked only on the 50 ms amplitude ticks, so
     * capture can run up to about one tick past it.
     */
    public static int maxScoreDurationMs = 20000;
    /**
     * Stays 0 until run begins capture, which lets getDuration and the finally block tell "never
     * started" from "running".
     */
    long startMillis;
    private final String TAG = "FLACRecorder";
    /**
     * Loop flag for run; cleared by stopRecording, by the duration limit and in run's finally
     * block.
     */
    private boolean recording;
    private RecordingCallback.ProgressListener listener;
    private AudioRecord audioRecord;
    /**
     * Bound to the Looper of the thread that called setListener and set to null once code 2 is
     * handled; while null, sendMessage drops everything.
     */
    private Handler mHandler;
    private Sentence sentence;
    private String sentenceKey = "";
    private String textOverride = "";
    private int sentenceIndex = -1;
    private Act act;
    private String audioFilePath; //16k 1channel 16bit
    private String language;
    private int[] wordScores;
    private JSONObject resultJson;
    private String resultJsonText;
    private SentenceInfo sentenceInfo;
    private int score = 0;
    private String sentenceText = "";
    private UserSentence userSentence;
    /**
     * Word count of the target text, computed before capture for TYPE_SCORE and passed to
     * ScoreParser so per-word scores line up with the words.
     */
    private int wordCount;
    private Date startTime;
    /**
     * Final length in ms, set in run's finally; it stays 0 while capturing.
     */
    private long mDuration = 0;
    private SCORE_TYPE scoreType = SCORE_TYPE.TYPE_UNKNOWN;
    private List<String> lureWords = new ArrayList<>();
    private String answerKey;

    /**
     * The Sentence must be non-null, since its text is read here; TYPE_SCORE runs and the report
     * getters need this constructor.
     */
    public FLACRecorder(Sentence sentence, String audiofileName, int sentenceIndex, String language) {
        this.sentence = sentence;
        this.audioFilePath = audiofileName;
        this.sentenceText = sentence.getText();
        this.sentenceIndex = sentenceIndex;
        this.language = language;
    }

    /**
     * Leaves sentence null, so only paths that read the act (TYPE_LURE) have what they need.
     */
    public FLACRecorder(Act act, String audiofileName, int sentenceIndex, String language) {
        this.act = act;
        this.audioFilePath = audiofileName;
        this.sentenceIndex = sentenceIndex;
        this.language = language;
    }

    public static void setAutoStopEnabled(boolean autoStopEnabled) {
        FLACRecorder.autoStopEnabled = autoStopEnabled;
    }

    public void setScoreType(SCORE_TYPE scoreType) {
        this.scoreType = scoreType;
    }

    /**
     * The answer key goes into the submission; lure words are compared exactly against the
     * recognized text in submitResult.
     */
    public void configureLure(String answerKey, List<String> lureWords) {
        this.answerKey = answerKey;
        this.lureWords = lureWords;
    }

    /**
     * Resets per-run state, then starts the thread; Thread.start works once per object, so a
     * second call throws IllegalThreadStateException, which is swallowed here, and no new capture
     * begins.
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

    /**
     * While capturing, mDuration is still 0 and startMillis is set, so elapsed time is computed
     * live, e.g. a start 1500 ms ago returns 1500; before start and after run ends the stored
     * value is returned.
     */
    public long getDuration() {
        if (mDuration == 0L && startMillis > 0L) {
            return System.currentTimeMillis() - startMillis;
        }
        return mDuration;
    }

    /**
     * Blocks the caller until run has returned, including its submitResult call; when audioRecord
     * is null the stopped message is posted here too, so the listener hears the end even if
     * capture never began.
     */
    public void stopRecording() {
        try {
            this.recording = false;
            if (this.audioRecord == null) {
                sendMessage(2, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler binds to the current thread's Looper, so this must be called on a
     * thread that has one; a repeat call keeps the existing handler and only removes pending stop
     * requests (code 0).
     */
    public void setListener(RecordingCallback.ProgressListener listener) {
        this.listener = listener;
        if (mHandler != null) {
            mHandler.removeMessages(0, null);
        } else {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    try {
                        switch (message.what) {
                            default:
                                return;
                            case 0:
                                // Runs stopRecording on the handler thread, which then blocks
                                // until run returns.
                                stopRecording();
                                return;
                            case 1:
                                if (FLACRecorder.this.listener != null) {
                                    FLACRecorder.this.listener.onAmplitude((Float) message.obj);
                                }
                                return;
                            case 2:
                                if (FLACRecorder.this.listener != null) {
                                    FLACRecorder.this.listener.onRecordingStopped();
                                }
                                // After this, sendMessage drops this recorder's messages; a later
                                // setListener call builds a fresh handler.
                                FLACRecorder.this.listener = null;
                                FLACRecorder.this.mHandler = null;
                                startTime = null;
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
            };
        }
    }

    @Override
    public void run() {
        // The File built from the resolved path is created with mkdirs if absent, before the
        // encoder opens audioFilePath.
        final File outputFileDir = new File(PathUtils.resolvePath(audioFilePath));
        if (!outputFileDir.exists()) {
            outputFileDir.mkdirs();
        }
        ScoringEngine scoringAgent = AppComponent.getInstance().getScoringEngine();
        psVersion = scoringAgent.getVersion();
        FLACStreamEncoder encoder = null;
        try {
            // the buffer size is computed once and shared by all recorders
            if (bufferSize == 0) {
                // A negative result is an AudioRecord error code; returning here skips capture,
                // but finally still posts code 2 and attempts submission.
                int minSize = AudioRecord.getMinBufferSize(16000, 2, 2);
                if (minSize < 0) {
                    return;
                }
                // Each read requests this many bytes, so one read spans two minimum buffers.
                bufferSize = minSize * 2;
            }
            this.audioRecord = new AudioRecord(1, 16000, 2, 2, bufferSize);
            // 1 is AudioRecord.STATE_INITIALIZED; any other state means the recorder could not be
            // opened, so capture is skipped.
            if (this.audioRecord.getState() != 1) {
                return;
            }
            // FLAC output at 16 kHz, one channel and 16 bits, matching the capture format.
            encoder = new FLACStreamEncoder(audioFilePath, 16000, 1, 16);

            switch (scoreType) {
                case TYPE_SCORE: {
                    // The word count comes from the override text when it is non-empty, otherwise
                    // from the sentence and key; both paths read sentence, so it must be non-null.
                    if ((textOverride != null) && (!TextUtils.isEmpty(textOverride))) {
                        wordCount = scoringAgent.wordsFor(textOverride, sentence.getSpokenText()).length;
                    } else {
                        wordCount = scoringAgent.wordsFor(sentence, sentenceKey).length;
                    }
                    break;
                }
                case TYPE_LURE:
                    scoringAgent.prepareLure(this.act);
                    break;
                default:
                    break;
            }
            // A direct buffer, as AudioRecord.read(ByteBuffer, int) requires, sized to one full
            // read.
            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            startTime = new Date();
            long currentTimeMillis = System.currentTimeMillis();
            startMillis = currentTimeMillis;
            audioRecord.startRecording();
            while (recording) {
                int byteRead = audioRecord.read(buffer, bufferSize);
                // -2 and -3 are AudioRecord.ERROR_BAD_VALUE and ERROR_INVALID_OPERATION; those
                // reads are skipped and the loop retries while recording holds, and 0 or other
                // negatives fall through without effect.
                switch (byteRead) {
                    case -2:
                    case -3:
                        continue;
                    default:
                        if (byteRead > 0) {
                            // Two bytes per 16-bit sample, e.g. a 1280-byte read gives 640 samples
                            // to the scoring engine.
                            short[] pcmShorts = new short[byteRead / 2];
                            // The short view decodes each byte pair little-endian, the layout of
                            // 16-bit PCM on Android devices.
                            buffer.order(ByteOrder.LITTLE_ENDIAN);
                            buffer.asShortBuffer().get(pcmShorts, 0, byteRead / 2);
                            scoringAgent.feedAudio(pcmShorts, pcmShorts.length);
                            ((Buffer) buffer).rewind();
                            encoder.write(buffer, byteRead);
                            if (recording) {
                                long current = System.currentTimeMillis();
                                // Amplitude and the duration limit are checked at most every 50
                                // ms; currentTimeMillis holds the time of the last tick.
                                if (current - currentTimeMillis >= 50L) {
                                    // E.g. a peak of 2000 gives 10, then 20 dB, then 20 / 45.15 ≈
                                    // 0.44; peaks of 200 or less give no message at all.
                                    float ampAmp = encoder.getMaxAmplitude() / 200.0F;
                                    if (ampAmp > 1.0F) {
                                        // amplitude in dB, scaled to 0..1 of the 16-bit range
                                        float logamp = (float) (20 * Math.log10(ampAmp));
                                        float displayAmp = logamp / MAX_AMPLITUDE_DB;
                                        if (displayAmp < 1.0F) {
                                            sendMessage(1, Float.valueOf(Math.max(0.0F, displayAmp)));
                                        }
                                    }
                                    currentTimeMillis = current;
                                    // Reaching the limit ends the loop directly, with no stop
                                    // message posted.
                                    if ((scoreType == SCORE_TYPE.TYPE_SCORE)
                                            && (currentTimeMillis - startMillis > maxScoreDurationMs)) {
                                        recording = false;
                                    }
                                }
                                // Checked on every read, not only on ticks, so several stop
                                // requests can be queued; a later one finds the thread finished
                                // and its join returns at once.
                                if ((autoStopEnabled) && (scoringAgent.getEndpointState() == 1))
                                    sendMessage(0, null);
                            }
                        }
                }
            }
            // Reached only when the loop exits without an exception; otherwise resultJson stays
            // null.
            scoringAgent.finishScoring();
            resultJsonText = scoringAgent.getResultJson();
            // The cast needs a JSON object at the top level; any other value throws and is logged
            // by the catch below.
            resultJson = (JSONObject) new JSONTokener(resultJsonText).nextValue();
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            } else {
                Log.e(TAG, "error");
            }
        } finally {
            // Measured after finishScoring, so the duration includes the time spent finishing
            // scoring.
            if (this.audioRecord != null) {
                try {
                    if (startMillis > 0L) {
                        mDuration = System.currentTimeMillis() - startMillis;
                    } else {
                        mDuration = 0L;
                    }
                    this.audioRecord.release();
                    this.audioRecord = null;
                } catch (Exception e) {
                }
            }
            if (encoder != null)
                try {
                    encoder.release();
                } catch (Exception e) {
                }
            recording = false;
            // Posted before submission, so the listener learns of the stop without waiting for
            // submitResult.
            sendMessage(2, null);
            try {
                // Runs on this recorder thread; a caller joined in stopRecording waits for it.
                submitResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * TYPE_SCORE reads the sentence and the user-sentence report, TYPE_LURE reads the act, and any
     * other type returns without submitting.
     */
    private void submitResult() {
        ScoreSubmission submission = new ScoreSubmission();

        Act data;
        switch (scoreType) {
            case TYPE_SCORE: {
                // A Sentence is stored as an Act so the shared id fields below read from whichever
                // source applies.
                data = sentence;
                submission.setId(getUserSentence().getId());
                submission.setScore(getUserSentence().getScore());
                submission.setSpokenText(getUserSentence().getSpokenText());
                break;
            }
            case TYPE_LURE: {
                data = act;
                String answer = getRecognizedText();
                boolean lure = false;
                // Exact, case-sensitive match; a null answer never matches.
                for (String lureWord : lureWords) {
                    if (lureWord.equals(answer)) {
                        lure = true;
                        break;
                    }
                }

                submission.setLure(lure);
                // Confidence is truncated to a whole percent, e.g. 0.876 gives 87.
                submission.setScore((int) (getConfidence() * 100));
                break;
            }
            default:
                return;
        }
        submission.setCourseId(data.getCourseId());
        submission.setUnitId(data.getUnitId());
        submission.setLessonId(data.getLessonId());
        submission.setActId(data.getActId());
        submission.setAudioFilePath(audioFilePath);
        submission.setLanguage(language);
        submission.setUserId(AppComponent.getInstance().getSession());
        submission.setIndex(sentenceIndex);
        submission.setPsVersion(psVersion);
        submission.setAnswerKey(answerKey);

        AppComponent.getInstance().getRepository().getSubmitter().submit(submission);
    }


    /**
     * Codes 0 and 1 carry obj, code 2 is sent bare; other codes, or a null handler, send nothing.
     */
    private void sendMessage(int what, Object obj) {
        if (this.mHandler != null)
            try {
                if (what == 1) {
                    this.mHandler.obtainMessage(what, obj).sendToTarget();
                } else if (what == 0) {
                    this.mHandler.obtainMessage(what, obj).sendToTarget();
                } else if (what == 2) {
                    this.mHandler.obtainMessage(what).sendToTarget();
                }
            } catch (Exception e) {
            }
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public Sentence getSentence() {
        return this.sentence;
    }

    public String getRecognizedText() {
        return ScoreParser.parseText(resultJson);
    }

    public double getConfidence() {
        return ScoreParser.parseConfidence(resultJson);
    }


    /**
     * Parsed again from resultJson on each call and stored in the field.
     */
    public int getScore() {
        score = ScoreParser.parseScore(resultJson);
        return score;
    }

    public int[] getWordScores() {
        wordScores = ScoreParser.parseWordScores(resultJson, wordCount);
        return wordScores;
    }

    /**
     * Word scores are matched against sentenceText and the sentence's spoken text, so this needs
     * the Sentence constructor.
     */
    public String getDetailedScore() {
        wordScores = ScoreParser.parseWordScores(resultJson, wordCount);
        return SentenceScorerHelper.highlightText(wordScores, sentenceText, sentence.getSpokenText());
    }

    /**
     * Each getter is read at this moment, so duration and scores reflect the state when the report
     * is first built.
     */
    private void fillUserSentence(UserSentence forReport) {
        if (forReport == null) {
            return;
        }
        forReport.setUserAudioFile(getAudioFilePath());
        forReport.setDetailedScore(getDetailedScore());
        forReport.setDuration(getDuration());
        forReport.setScore(getScore());
        forReport.setWordScores(getWordScores());
        forReport.setSentence(sentence);
        forReport.setPsversion(psVersion);
    }

    /**
     * Built once and cached; a call before run finishes keeps the incomplete values in the report
     * for later calls.
     */
    public UserSentence getUserSentence() {
        if (userSentence == null) {
            userSentence = new UserSentence();
            fillUserSentence(userSentence);
        }
        return userSentence;
    }

    public enum SCORE_TYPE {TYPE_UNKNOWN, TYPE_SCORE, TYPE_LURE}
}
