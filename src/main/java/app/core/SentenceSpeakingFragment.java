/*
 * Shows one sentence-speaking exercise: the sentence text, rendered as furigana for Japanese
 * courses with IPA details, plus a recorder and a player for the user's own take. Follow-along
 * sentences also get a translation and an original-audio player. newInstance stores the act in the
 * arguments bundle, onCreateView reads it back, and initViews wires the widgets. Each finished
 * recording runs the recorder callback, which shows the score and per-word highlights, may unlock
 * the activity's next button, and fills the UserCoin through submitScore. Clicking either player
 * stops recording, and ending a recording stops the shared audio controller.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.tydus.center.ui.widget.RoundProgressAudioPlayerView;
import com.liulishuo.tydus.center.ui.widget.RoundVolumnRecorderView;
import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.function.course.model.CoinNum;
import com.liulishuo.tydus.function.course.model.UserCoin;
import com.liulishuo.tydus.function.course.widget.FuriganaView;
import com.liulishuo.tydus.net.integration.collector.AudioMode;
import com.liulishuo.tydus.net.integration.dirtybody.HttpMethod;
import com.liulishuo.tydus.net.media.FLACRecorder;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActSentenceSpeaking;
import com.liulishuo.tydus.net.model.course.Course;
import com.liulishuo.tydus.net.model.course.Sentence;
import com.liulishuo.tydus.ui.widget.ScoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class SentenceSpeakingFragment extends BaseFragment implements CoinProvider {
    /**
     * The host is cast to ClassroomActivity in onCreateView, so placing this fragment in any other
     * activity fails with ClassCastException.
     */
    private ClassroomActivity activity;

    public static SentenceSpeakingFragment newInstance(ActSentenceSpeaking sentenceReadingAct) {
        SentenceSpeakingFragment e = new SentenceSpeakingFragment();
        Bundle arguments = new Bundle();
        // The key must match the one onCreateView reads back.
        arguments.putSerializable("extrakey_act", sentenceReadingAct);
        e.setArguments(arguments);
        return e;
    }

    /**
     * Counts scored recordings for this fragment instance; the third one unlocks the next button
     * whatever the score.
     */
    private int attemptCount = 0;
    private ActSentenceSpeaking act;
    private FuriganaView furiganaView;
    private TextView tipsText;
    private RoundProgressAudioPlayerView userPlayer;
    private RoundProgressAudioPlayerView originalPlayer;
    private RoundVolumnRecorderView recorderView;
    private ScoreView scoreView;
    private UserCoin userCoin;
    private Course course;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (ClassroomActivity) getActivity();
        act = (ActSentenceSpeaking) getArguments().getSerializable("extrakey_act");
        // Needs act loaded first, since every analytics parameter except the class id is read from
        // it.
        setPage(EventConstants.CLASSROOM_CATEGORY, "classroom_speaking", new EventParam("class_id", CourseManager.getInstance().getCourse().getClassId()), new CourseIdParam(act.getCourseId()), new UnitIdParam(act.getUnitId()), new LessonIdParam(act.getLessonId()), new ActIdFilter(act.getActId()));
        View view = inflater.inflate(R.layout.course_act_sentencespeaking, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops an ongoing recording when the fragment leaves the foreground.
        recorderView.stopRecording();
    }

    private void initViews(View view) {
        final TextView speakingText;

        List<String> dList = new ArrayList<>();
        String detail = act.getSentence().getIpaDetails();
        dList.add(detail);

        //初始化
        furiganaView = (FuriganaView) view.findViewById(R.id.furigana_text);
        speakingText = (TextView) view.findViewById(R.id.speaking_text);
        speakingText.setText(act.getSentence().getText());
        if (CourseManager.getInstance() != null && CourseManager.getInstance().getCourse() != null) {
            course = CourseManager.getInstance().getCourse();
        }
        // Furigana is used only for a ja-jp locale, compared case-insensitively, with IPA details;
        // otherwise the plain text view is shown.
        if (course.getLocale().equalsIgnoreCase("ja-jp") && !TextUtils.isEmpty(act.getSentence().getIpaDetails())) {
            furiganaView.setVisibility(View.VISIBLE);
            speakingText.setVisibility(View.GONE);
            // Rendering is posted to the view's queue and runs without word scores, so the text
            // first shows unscored; any exception from it is swallowed.
            furiganaView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        furiganaView.setFuriganaText(act.getSentence().getText(), act.getSentence().getSpokenText(), act.getSentence().getIpaDetails(), null);
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            furiganaView.setVisibility(View.GONE);
            speakingText.setVisibility(View.VISIBLE);
        }
        ImageLoader.displayImage((ImageView) view.findViewById(R.id.avatar_image),
                Act.getFilePath(act, act.getSentence().getAvatarFilename()),
                R.drawable.avatar_default);

        originalPlayer = (RoundProgressAudioPlayerView) view.findViewById(R.id.lesson_player);
        tipsText = (TextView) view.findViewById(R.id.tips_text);
        TextView translateText = (TextView) view.findViewById(R.id.translate_text);

        // Read-only sentences hide the translation and make the original player INVISIBLE, so it
        // still takes its layout space.
        if (act.getSentence().getSentenceSpeakType() == Sentence.SentenceSpeakType.READTEXT) {//只读
            tipsText.setText(R.string.course_act_sentencespeaking_tips_read);
            translateText.setVisibility(View.GONE);
            originalPlayer.setVisibility(View.INVISIBLE);
        } else {//跟读
            tipsText.setText(R.string.course_act_sentencespeaking_tips_follow);
            translateText.setText(act.getSentence().getTranslatedText());
            originalPlayer.setController(activity.getAudioController());
            originalPlayer.setUms(this, "click_speaking_play_orig");
            // The analytics result starts as no_result and is replaced by the score text after
            // each recording.
            originalPlayer.setUms(new EventParam("activity_result", "no_result"));
            originalPlayer.setListener(new PlayerListener() {
                @Override
                public void onClick() {
                    // Playing the original audio stops any recording in progress.
                    recorderView.stopRecording();
                }

                @Override
                public void onPlaybackCompleted() {

                }
            });
            originalPlayer.setAudioUrl(act.getSentence().getAudioFilePath());
        }
        userPlayer = (RoundProgressAudioPlayerView) view.findViewById(R.id.user_player);
        userPlayer.setController(activity.getAudioController());
        userPlayer.setUms(this, "click_speaking_play_self");
        userPlayer.setUms(new EventParam("activity_result", "no_result"));
        userPlayer.setListener(new PlayerListener() {
            @Override
            public void onClick() {
                recorderView.stopRecording();
            }

            @Override
            public void onPlaybackCompleted() {

            }
        });
        // Hidden until the first recording supplies an audio path.
        userPlayer.setVisibility(View.INVISIBLE);
        userPlayer.setAvatarImage(AppSession.getInstance().getCurrentUser().getAvatar(), R.drawable.default_avatar);
        scoreView = (ScoreView) view.findViewById(R.id.scoreview);
        scoreView.setVisibility(View.INVISIBLE);
        recorderView = (RoundVolumnRecorderView) view.findViewById(R.id.audio_recorder);
        recorderView.setUms(this, "click_speaking_record");
        recorderView.setLanguage(course.getLocale());
        recorderView.setListener(new RecorderCallback() {
            @Override
            public void onRecordEnd() {
                // Stops the shared audio controller, which both players use, when the recorder
                // reports the end.
                activity.getAudioController().stop();
            }

            @Override
            public void onRecorder(FLACRecorder recorder) {
                userPlayer.setVisibility(View.VISIBLE);
                userPlayer.setAudioUrl(recorder.getAudioPath());
                int score = recorder.getScore();
                final int[] wordScores = recorder.getWordScores();
                // Word scores decide scoring: a null or empty array forces the score to 0 and
                // skips highlighting.
                if (wordScores != null && wordScores.length > 0) {
                    try {
                        if (course.getLocale().equalsIgnoreCase("ja-jp") && !TextUtils.isEmpty(act.getSentence().getIpaDetails())) {
                            // Japanese text is rendered again with the word scores; other locales
                            // show the recorder's detailed-score HTML in the plain text view.
                            furiganaView.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        furiganaView.setFuriganaText(act.getSentence().getText(), act.getSentence().getSpokenText(), act.getSentence().getIpaDetails(), wordScores);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } else {
                            speakingText.setText(Html.fromHtml(recorder.getDetailedScore()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else score = 0;
                scoreView.setVisibility(View.VISIBLE);
                scoreView.setScore(score);
                // attemptCount rises on every recording, so scores 30, 40 and 50 unlock on the
                // third try, while a first score of 60 unlocks at once.
                if (++attemptCount >= 3 || score >= 60) {
                    activity.setNextButtonVisible(true, SentenceSpeakingFragment.this);
                }
                submitScore(score, recorder.getWordScores());
                String activityResult = Integer.toString(score);
                originalPlayer.setUms(new EventParam("activity_result", activityResult));
                userPlayer.setUms(new EventParam("activity_result", activityResult));
                recorderView.reportSpeakingFinished(activityResult);
            }
        });
        if (TextUtils.isEmpty(act.getSentence().getTranslatedText())) {
            recorderView.setSentence(act.getSentence(), false, AudioMode.Classroom.toInt(), "001");
        } else {
            recorderView.setSentence(act.getSentence(), false, AudioMode.Classroom.toInt(), "000");
        }

        // Tips from getPbTips go to the host activity only when non-empty.
        if (!TextUtils.isEmpty(act.getSentence().getPbTips())) {
            activity.setTipsText(act.getSentence().getPbTips());
        }
    }

    @Override
    public UserCoin getUserCoin() {
        // Created lazily and kept for the fragment's lifetime, so every attempt writes into the
        // same UserCoin.
        if (userCoin == null) {
            userCoin = new UserCoin();
        }
        return userCoin;
    }

    /**
     * Fills the shared UserCoin's request body and coin for one attempt; it is called after each
     * recording with the possibly zeroed score.
     */
    private void submitScore(int score, int[] wordScores) {
        UserCoin userCoin = getUserCoin();
        DirtyBody dirtybody = userCoin.getDirtyBody();
        final int coin;
        String bachKey = "";
        try {
            // SPEAKING and READTEXT choose the coin amount and batch key; any other type gives 0
            // coins and an empty batch key.
            switch (act.getSentence().getSentenceSpeakType()) {
                case SPEAKING:
                    coin = CoinNum.Speaking.toInt();
                    bachKey = "sentenceSpeaking";
                    break;
                case READTEXT:
                    coin = CoinNum.ReadText.toInt();
                    bachKey = "sentenceSpeakingWithoutTranslate";
                    break;
                default:
                    coin = 0;
                    break;
            }
            // For score 72 and word scores 80 and 64, the body holds activityId, playedAt, score
            // 72 and detail {wordScores:[80,64]}.
            JSONObject obj = new JSONObject();
            dirtybody.setKeyField("userActivities");
            obj.put("activityId", act.getActId());
            obj.put("playedAt", DateTimeHelper.getCurrentTime());
            obj.put("score", score);
            JSONArray wordScoresArray = new JSONArray();
            // A null or empty array still yields an empty wordScores list in the body.
            if (wordScores != null && wordScores.length > 0) {
                for (int wordScore : wordScores) {
                    wordScoresArray.put(wordScore);
                }
            }
            JSONObject detail = new JSONObject();
            detail.put("wordScores", wordScoresArray);
            obj.put("detail", detail);
            dirtybody.setBody(obj);
            // Marked as a batchable POST to user_activities, grouped by the batch key chosen
            // above.
            dirtybody.setHttpMethod(HttpMethod.POST);
            dirtybody.setSupportBatch(true);
            dirtybody.setBatchKeyField(bachKey);
            // A fresh random id is generated for every submission.
            dirtybody.setResourceId(UUID.randomUUID().toString());
            dirtybody.setHttpUrl("user_activities");
            dirtybody.setType("USERACTCLASSROOM");
            // Coins are set only at 60 or above; a lower score leaves whatever coin value the
            // UserCoin already holds.
            if (score >= 60) {
                userCoin.setCoin(coin);
            }
        } catch (Exception e) {
            e.printStackTrace();
            userCoin.setCoin(0);
        }
    }
}
