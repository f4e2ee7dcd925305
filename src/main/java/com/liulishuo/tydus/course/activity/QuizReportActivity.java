/*
 * Shows a per-sentence report of a finished quiz, with one ReportView per dialogue sentence
 * holding the user's recording and scores; all rows share reportPlayer. The play button plays the
 * recordings one after another starting at currentIndex, and reportListener's completion callback
 * chains to the next row until the last one. Tapping a row plays, pauses or stops single rows and
 * makes that row current. The paused flag, set between onPause and onResume, blocks any new
 * playback while the screen is in the background.
 */
package com.liulishuo.tydus.course.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.course.widget.ReportView;
import com.liulishuo.tydus.mediasuit.media.MediaController;
import com.liulishuo.tydus.model.course.ActDialogue;
import com.liulishuo.tydus.model.course.Sentence;
import com.liulishuo.tydus.model.course.UserSentence;

import java.util.ArrayList;
import java.util.HashMap;

import common.AudioPlayer;
import common.CourseIdParam;
import common.DefaultAudioPlayer;
import common.LessonIdParam;
import common.R;
import common.UmsContext;
import common.UmsEvent;
import common.UnitIdParam;

public class QuizReportActivity extends BaseFragmentActivity {
    private ActDialogue dialogue;
    private ImageButton playButton;
    private ReportView[] reportViews;
    private HashMap<String, UserSentence> userSentenceMap;
    private ArrayList<UserSentence> userSentences;
    private ScrollView scrollView;
    /**
     * One player shared by all rows, so stopping it in onPause silences whichever row is playing.
     */
    private AudioPlayer reportPlayer=new DefaultAudioPlayer();
    private View disableTouchView;
    /**
     * The row that sequential playback and row taps both act on.
     */
    private int currentIndex = 0;
    private boolean paused = false;
    /**
     * True while the play button's sequential playback is active; only then does a completed row
     * advance to the next.
     */
    private boolean playing = false;
    private View.OnClickListener playClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            doUmsAction("play_self");
            // Pressing the button while playing stops the current row and ends sequential
            // playback.
            if (playing) {
                reportViews[currentIndex].stop();
                playButton.setSelected(false);
                disableTouchView.setVisibility(View.GONE);
            } else {
                // Starting from the last row wraps to the first, so a full replay runs from the
                // top; with five rows and currentIndex 4, playback starts at 0.
                if (currentIndex >= dialogue.getSentences().size() - 1) {
                    currentIndex = 0;
                }
                playButton.setSelected(true);
                disableTouchView.setVisibility(View.VISIBLE);
                // A row that is not stopped is stopped here instead of restarted.
                if (reportViews[currentIndex].getStatus() == MediaController.PlayStatus.Stopped) {
                    play(currentIndex);
                } else {
                    reportViews[currentIndex].stop();
                }
            }
            playing = !playing;
        }

    };
    private ReportView.OnPlayListener reportListener = new ReportView.OnPlayListener() {
        @Override
        public void onPlayStop(int index) {

        }

        @Override
        public void onPlayStart(int index) {

        }

        @Override
        public void onPlayComplete(int index) {
            // A row other than currentIndex finished, which happens after the user tapped another
            // row, so the tapped row plays next.
            if (currentIndex != index) {
                play(currentIndex);
                return;
            }
            if (playing) {
                // Example: with four rows, finishing row 3 ends sequential playback and resets the
                // button, while finishing row 1 moves on to row 2.
                if (currentIndex >= dialogue.getSentences().size() - 1) {
                    playing = false;
                    playButton.setSelected(false);
                    disableTouchView.setVisibility(View.GONE);
                    return;
                }
                currentIndex++;
                play(currentIndex);
            }
        }
    };

    /**
     * Both extras are serialized into the bundle under the keys that initData reads back.
     */
    public static void startReport(BaseFragmentActivity activity, ActDialogue dialogue,
                                   HashMap<String, UserSentence> sentences) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extrakey_act", dialogue);
        bundle.putSerializable("extra_key_usersentence", sentences);
        activity.launch(QuizReportActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_quiz_report);
        initData();
        initView();

        initUmsContext(UmsContext.COURSE, "challenge_sheet",   new CourseIdParam(dialogue.getCourseId()),
                new UnitIdParam(dialogue.getUnitId()), new LessonIdParam(dialogue.getLessonId()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag stops play() from starting rows while the screen is in the background; the
        // shared player is stopped and the playback state is reset.
        paused = true;
        reportPlayer.stopPlaying();
        playButton.setSelected(false);
        disableTouchView.setVisibility(View.GONE);
        playing = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }


    /**
     * Builds userSentences in dialogue order by looking up each sentence id in the passed map.
     */
    private void initData() {
        userSentenceMap = (HashMap<String, UserSentence>) getIntent().getSerializableExtra(
                "extra_key_usersentence");
        dialogue = (ActDialogue) getIntent().getSerializableExtra("extrakey_act");
        userSentences = new ArrayList<>();
        for (int i = 0, size = dialogue.getSentences().size(); i < size; i++) {
            UserSentence userSentence = userSentenceMap.get(dialogue.getSentences().get(i).getId());
            userSentences.add(userSentence);
        }
    }

    private void initView() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_close_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.course_quizreport_title);

        playButton = (ImageButton) findViewById(R.id.play_btn);
        playButton.setBackgroundResource(R.drawable.btn_fab);
        playButton.setOnClickListener(playClickListener);

        disableTouchView = findViewById(R.id.disabletouch_view);
        disableTouchView.setVisibility(View.GONE);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        final ViewGroup sentenceGroup = (LinearLayout) findViewById(R.id.sentence_group);
        // One row per sentence; each row's array index equals its sentence position, which the
        // listener callbacks report back.
        reportViews = new ReportView[dialogue.getSentences().size()];
        for (int i = 0, size = dialogue.getSentences().size(); i < size; i++) {
            final UserSentence userSentence = userSentenceMap.get(dialogue.getSentences().get(i).getId());
            userSentences.add(userSentence);
            reportViews[i] = new ReportView(mActivity);
            reportViews[i].setData(reportPlayer,i ,userSentence.getDetailedScore(),
                    userSentence.getTranslatedText(), userSentence.getScore(),
                    userSentence.getUserAudioFile());

            reportViews[i].setOnPlayListener(reportListener);
            sentenceGroup.addView(reportViews[i]);

            final int index = i;
            reportViews[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    doUmsAction("play_self_sentence",
                            new UmsEvent("sentence_score", String.valueOf(userSentence.getScore())),
                            new UmsEvent("sentence_id", userSentence.getId()));
                    // If the current row is idle, the tapped row plays; otherwise tapping the
                    // playing row pauses it and tapping another row stops that row, and in every
                    // case the tapped row becomes current.
                    if (reportViews[currentIndex].getStatus() == MediaController.PlayStatus.Stopped) {
                        play(index);
                    } else {
                        if (index == currentIndex) {
                            reportViews[index].pause();
                        } else {
                            reportViews[index].stop();
                        }
                    }

                    currentIndex = index;
                }
            });
        }
    }

    /**
     * Does nothing while paused; otherwise it scrolls so the previous row sits at the top, keeping
     * it visible above the playing row, and row 0 scrolls to the very top.
     */
    private void play(int index) {
        if (paused) {
            return;
        }
        final int top = (index > 0 ? reportViews[index - 1].getTop() : 0);
        scrollView.smoothScrollTo(0, top);
        reportViews[index].play();
    }

}
