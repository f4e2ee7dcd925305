/*
 * Shows a lesson's listening text, or else its dialogue lines with translations, as a list of
 * rows, and plays the matching audio through one MediaController. onCreate calls loadLessonContent
 * before initViews, and the order matters: loading reads the serialized Lesson from the launch
 * extras and fills items and audioPaths from the lesson's Listening and Dialogue acts, and
 * initViews reads lesson and both lists. initViews inflates one row per item and hands the audio
 * paths to the player view. Playback stops on pause, and the controller is released on destroy.
 */
package com.liulishuo.tydus.function.course.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.center.ui.widget.NormalAudioPlayerView;
import com.liulishuo.tydus.net.media.MediaController;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActDialogue;
import com.liulishuo.tydus.net.model.course.ActListening;
import com.liulishuo.tydus.net.model.course.ActType;
import com.liulishuo.tydus.net.model.course.Lesson;
import com.liulishuo.tydus.net.model.course.Sentence;

import java.util.ArrayList;
import java.util.List;

import app.core.ActRepository;
import app.core.CourseIdParam;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.LessonIdParam;
import app.core.ThemeHelper;
import app.core.UnitIdParam;

public class ActListeningActivity extends BaseFragmentActivity {
    private Lesson lesson;
    /**
     * Only these two act types are fetched from ActRepository for the lesson.
     */
    private final List<ActType> actTypes = new ArrayList<ActType>() {{
        add(ActType.Listening);
        add(ActType.Dialogue);
    }};


    /**
     * Each EventParam pairs the original text (name) with its translation (value); an empty value
     * means the row has no translation.
     */
    private List<EventParam> items = new ArrayList<>();
    private List<String> audioPaths = new ArrayList<>();
    /**
     * Created with the activity and shared with the player view in initViews.
     */
    private MediaController mediaController = new MediaController(this);

    /**
     * The Lesson travels as a Serializable extra under the same key that loadLessonContent reads.
     */
    public static void launch(BaseFragmentActivity activity, Lesson lesson) {
        Bundle extras = new Bundle();
        extras.putSerializable("extrakey_lesson", lesson);
        activity.openActivityWithBundle(ActListeningActivity.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageInfo(EventConstants.COURSE_PAGE, "lesson_preview");
        ThemeHelper.applyTheme(currentActivity, R.style.AppTheme);
        setContentView(R.layout.course_act_listening);
        loadLessonContent();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaController.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaController.release();
    }

    private void loadLessonContent() {
        lesson = (Lesson) getIntent().getSerializableExtra("extrakey_lesson");
        // Expects the lesson extra to be present, because lesson.getId() is called on it directly.
        List<Act> acts = ActRepository.getInstance().getActsByLessonIdAndTypes(lesson.getId(), actTypes);
        ActDialogue dialogue = null;
        ActListening listening = null;
        if (null != acts && acts.size() > 0) {
            // If several acts share a type, the last one in the list is the one kept.
            for (Act act : acts) {
                if (act.getActType() == ActType.Dialogue) {
                    dialogue = (ActDialogue) act;
                } else if (act.getActType() == ActType.Listening) {
                    listening = (ActListening) act;
                }
            }
        }

        // The course, unit and lesson ids used for page tracking come from the first act only.
        if (null != acts && acts.size() > 0) {
            final Act act = acts.get(0);
            addPageExtras(new CourseIdParam(act.getCourseId()));
            addPageExtras(new UnitIdParam(act.getUnitId()));
            addPageExtras(new LessonIdParam(act.getLessonId()));
        }

        // Listening text becomes one row with an empty translation, which hides its translate view
        // later. Its audio is added even when the text is empty.
        if (null != listening) {
            if (!TextUtils.isEmpty(listening.getText())) {
                items.add(new EventParam(listening.getText(), ""));
            }
            audioPaths.add(Act.getFilePath(listening, listening.getAudio()));
        }

        if (null != dialogue) {
            List<Sentence> sentences = dialogue.getSentences();
            // The distinct roles, in first-seen order, decide whether lines carry a speaker label.
            List<String> roles = new ArrayList<>();
            for (Sentence sentence : sentences) {
                if (!roles.contains(sentence.getRole())) {
                    roles.add(sentence.getRole());
                }
            }

            List<EventParam> dialogueItems = new ArrayList<>();
            List<String> audioFiles = new ArrayList<>();
            for (Sentence sentence : sentences) {
                String roleText = "";
                String prefix = "";
                // With two or more speakers, both the line and its translation get a "Role : "
                // prefix; for example, with roles A and B the line "Hi" becomes "A : Hi". With a
                // single speaker, lines are left bare.
                if (roles.size() > 1) {
                    roleText = sentence.getRole() + " : ";
                    prefix = sentence.getRole() + " : ";
                }
                roleText += sentence.getText();
                prefix += sentence.getTranslatedText();
                dialogueItems.add(new EventParam(roleText, prefix));
                audioFiles.add(sentence.getAudioFilePath());
            }

            // Dialogue rows and dialogue audio are fallbacks, each checked on its own, so a
            // listening act with audio but empty text pairs its audio with the dialogue rows.
            if (items.size() <= 0) {
                items.addAll(dialogueItems);
            }

            if (audioPaths.size() <= 0) {
                audioPaths.addAll(audioFiles);
            }
        }
    }

    private void initViews() {
        // initTopBar
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_close_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The toolbar's own title is hidden; the translated and original titles go into the
        // layout's text views instead.
        currentActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView titleTextView = (TextView) findViewById(R.id.title_text);
        titleTextView.setText(lesson.getTranslatedTitle());

        final TextView subTitleTextView = (TextView) findViewById(R.id.subtitle_text);
        subTitleTextView.setText(lesson.getTitle());

        final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        for (EventParam item : items) {
            // Inflated with no parent and then attached, giving one row per entry in items in list
            // order.
            View contentItemLayout = getLayoutInflater().inflate(R.layout.course_act_listening_item, null);
            contentLayout.addView(contentItemLayout);
            TextView originTextView = (TextView) contentItemLayout.findViewById(R.id.origin_text);
            TextView translateTextView = (TextView) contentItemLayout.findViewById(R.id.translate_text);
            originTextView.setText(item.getName());
            // An empty value hides the translation view entirely with GONE, so it takes no space
            // in the row.
            if (TextUtils.isEmpty(item.getValue())) {
                translateTextView.setVisibility(View.GONE);
            } else {
                translateTextView.setText(item.getValue());
            }
        }

        NormalAudioPlayerView normalAudioPlayerView = (NormalAudioPlayerView) findViewById(R.id.play_btn);
        // The player shares this activity's controller, so the stop in onPause and the release in
        // onDestroy also reach playback started from the view.
        normalAudioPlayerView.setController(mediaController, null);
        normalAudioPlayerView.setAudioUrls(audioPaths);
        normalAudioPlayerView.setUms(this, "click_listening_play", "click_listening_pause");
    }
}
