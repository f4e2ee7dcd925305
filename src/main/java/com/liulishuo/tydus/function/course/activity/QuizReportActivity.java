/*
 * Shows a scored sheet for a finished quiz dialogue, with one ReportView per sentence holding the
 * user's recording. Those recordings play either one at a time by tapping a row or in sequence
 * with the play button. Every row shares one FlacPlayer, and currentIndex marks the row that is
 * playing or about to play. Row taps, the play button and onPlayFinished cooperate through
 * currentIndex and playing: when a row reports it finished, the listener starts whichever row
 * currentIndex names or, during sequential play, the next one. paused stops play from starting
 * audio while the screen is in the background.
 */
package com.liulishuo.tydus.function.course.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.function.course.widget.ReportView;
import com.liulishuo.tydus.net.media.MediaController;
import com.liulishuo.tydus.net.model.course.ActDialogue;
import com.liulishuo.tydus.net.model.course.Sentence;
import com.liulishuo.tydus.net.model.course.UserSentence;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AudioPlayer;
import app.core.CourseIdParam;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.FlacPlayer;
import app.core.LessonIdParam;
import app.core.UnitIdParam;

public class QuizReportActivity extends BaseFragmentActivity {
    private HashMap<String, UserSentence> userSentences;
    private ActDialogue dialogue;
    private ArrayList<UserSentence> sentenceList; // 句子列表

    /**
     * A single player instance handed to every ReportView.
     */
    private AudioPlayer audioController = new FlacPlayer();
    /**
     * Row that is playing or will play next, shared by row taps, the play button and the finish
     * listener.
     */
    private int currentIndex = 0;
    /**
     * True between onPause and onResume; play() does nothing while it is set.
     */
    private boolean paused = false;
    /**
     * True while the play button runs sequential playback.
     */
    private boolean playing = false;

    private ImageButton playButton;
    private ScrollView scrollView;
    private View disabledTouchView;

    private ReportView[] reportViews;

    /**
     * Both extras are read back by loadData.
     */
    public static void launch(BaseFragmentActivity activity, ActDialogue dialogue,
        HashMap<String, UserSentence> userSentences) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extrakey_act", dialogue);
        bundle.putSerializable("extra_key_usersentence", userSentences);
        activity.openActivityWithBundle(QuizReportActivity.class, bundle);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_quiz_report);

        loadData();
        initViews();

        setPageInfo(EventConstants.CATEGORY_COURSE, "challenge_sheet",
            new CourseIdParam(dialogue.getCourseId()),
            new UnitIdParam(dialogue.getUnitId()),
            new LessonIdParam(dialogue.getLessonId()));
    }

    @Override protected void onPause() {
        super.onPause();
        // Clearing playing here means a finish callback that arrives later does not continue the
        // sequence, and play() stays blocked until onResume.
        paused = true;
        audioController.stop();
        playButton.setSelected(false);
        disabledTouchView.setVisibility(View.GONE);
        playing = false;
    }

    @Override protected void onResume() {
        super.onResume();
        paused = false;
    }

    private void loadData() {
        userSentences = (HashMap<String, UserSentence>) getIntent().getSerializableExtra(
            "extra_key_usersentence");
        dialogue = (ActDialogue) getIntent().getSerializableExtra("extrakey_act");
        sentenceList = new ArrayList<>();
        // Recordings are ordered as in the dialogue and looked up by sentence id.
        for (int i = 0, size = dialogue.getSentences().size(); i < size; i++) {
            UserSentence userSentence = userSentences.get(dialogue.getSentences().get(i).getId());
            sentenceList.add(userSentence);
        }
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.icon_close_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        currentActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.course_quizreport_title);

        playButton = (ImageButton) findViewById(R.id.play_btn);
        playButton.setBackgroundResource(R.drawable.btn_fab);
        playButton.setOnClickListener(playClickListener);
        disabledTouchView = findViewById(R.id.disabletouch_view);
        disabledTouchView.setVisibility(View.GONE);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        LinearLayout sentenceGroup = (LinearLayout) findViewById(R.id.sentence_group);
        // the array is sized and filled by dialogue index
        reportViews = new ReportView[dialogue.getSentences().size()];
        for (int i = 0, size = dialogue.getSentences().size(); i < size; i++) {
            UserSentence userSentence = userSentences.get(dialogue.getSentences().get(i).getId());
            sentenceList.add(userSentence);
            reportViews[i] = new ReportView(currentActivity);
            // Each row gets its dialogue index, which comes back in the listener callbacks.
            reportViews[i].setData(audioController, i, userSentence.getDetailedScore(),
                userSentence.getTranslatedText(), userSentence.getScore(),
                userSentence.getUserAudioFile());
            reportViews[i].setReportListener(reportListener);
            sentenceGroup.addView(reportViews[i]);
            final int index = i;
            reportViews[i].setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    trackEvent("play_self_sentence",
                            new EventParam("sentence_score", String.valueOf(userSentence.getScore())),
                            new EventParam("sentence_id", userSentence.getId()));
                    // If the current row is stopped, the tapped row starts at once, and tapping
                    // the playing row toggles it. Tapping another row only stops the current one,
                    // and currentIndex then names the tapped row, so onPlayFinished starts it when
                    // the stopped row reports finishing.
                    if (reportViews[currentIndex].getStatus()
                            == MediaController.PlayStatus.Stopped) {
                        play(index);
                    } else if (index == currentIndex) {
                        reportViews[index].togglePlayback();
                    } else {
                        reportViews[currentIndex].stop();
                    }
                    currentIndex = index;
                }
            });
        }
    }

    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            trackEvent("play_self");
            if (playing) {
                reportViews[currentIndex].stop();
                playButton.setSelected(false);
                disabledTouchView.setVisibility(View.GONE);
            } else {
                // Sequential play starts again from the first row when the last row was current:
                // with 5 rows, currentIndex 4 becomes 0.
                if (currentIndex >= dialogue.getSentences().size() - 1) {
                    currentIndex = 0;
                }
                playButton.setSelected(true);
                disabledTouchView.setVisibility(View.VISIBLE);
                if (reportViews[currentIndex].getStatus() == MediaController.PlayStatus.Stopped) {
                    play(currentIndex);
                } else {
                    // A row that is still playing is stopped; because playing becomes true below,
                    // its finish callback continues from the next row.
                    reportViews[currentIndex].stop();
                }
            }
            // Toggled after both branches, so the check above saw the state from before the click.
            playing = !playing;
        }
    };

    private ReportView.OnReportActionListener reportListener =
        new ReportView.OnReportActionListener() {

            @Override public void onPlayStarted(int index) {
            }

            @Override public void onPlayPrepare(int index) {
            }

            @Override public void onPlayFinished(int index) {
                // A different current row means the user picked another row while this one played,
                // so that row starts now.
                if (currentIndex != index) {
                    play(currentIndex);
                } else if (playing) {
                    // During sequential play, the last row ends the run and resets the button;
                    // otherwise the next row plays, so finishing row 1 of rows 0 to 2 starts row
                    // 2.
                    if (currentIndex >= dialogue.getSentences().size() - 1) {
                        playing = false;
                        playButton.setSelected(false);
                        disabledTouchView.setVisibility(View.GONE);
                    } else {
                        currentIndex++;
                        play(currentIndex);
                    }
                }
            }
        };

    private void play(int index) {
        // Blocks finish callbacks that arrive while the screen is paused.
        if (paused) {
            return;
        }
        int scrollToY = 0;
        // Scrolls so the previous row sits at the top, keeping one row of context above the one
        // playing; the first row scrolls to 0.
        if (index > 0) {
            scrollToY = reportViews[index - 1].getTop();
        }
        scrollView.smoothScrollTo(0, scrollToY);
        reportViews[index].play();
    }
}
