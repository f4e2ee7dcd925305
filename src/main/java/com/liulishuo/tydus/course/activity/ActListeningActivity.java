/*
 * Shows a lesson preview with listening text and audio. The Lesson comes from the launch extras,
 * and its Listening and Dialogue acts are loaded from ActDao. These are turned into text rows
 * (original plus translation) and a list of audio paths, which drive the content layout and the
 * play button. Listening data comes first. Dialogue data fills contents and audioUrls only when
 * that list is still empty, and each list is checked on its own. loadData must run before
 * initView, which reads lesson, contents and audioUrls. The shared MediaController is stopped on
 * pause and released on destroy.
 */
package com.liulishuo.tydus.course.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.mediasuit.audioplayer.NormalAudioPlayerView;
import com.liulishuo.tydus.mediasuit.media.MediaController;
import com.liulishuo.tydus.model.course.Act;
import com.liulishuo.tydus.model.course.ActDialogue;
import com.liulishuo.tydus.model.course.ActListening;
import com.liulishuo.tydus.model.course.ActType;
import com.liulishuo.tydus.model.course.Lesson;
import com.liulishuo.tydus.model.course.Sentence;

import java.util.ArrayList;
import java.util.List;

import shared.UmsContext;
import shared.UmsEvent;
import shared.ActDao;
import shared.CourseIdContext;
import shared.LessonIdContext;
import shared.ThemeHelper;
import shared.UnitIdContext;
import shared.R;

/**
 * 听力骨牌页
 */
public class ActListeningActivity extends BaseFragmentActivity {
    /**
     * These are the two act types requested from ActDao for this lesson.
     */
    private final List<ActType> actTypes = new ArrayList<ActType>() {
        {
            add(ActType.Listening);
            add(ActType.Dialogue);
        }
    };

    private Lesson lesson;
    /**
     * Each entry pairs the original text (name) with its translation (value). An empty value hides
     * the translation line.
     */
    private List<UmsEvent> contents = new ArrayList<>();
    private List<String> audioUrls = new ArrayList<>();
    /**
     * Created when the activity object is constructed, so it uses whatever activity holds at that
     * point, before onCreate.
     */
    private MediaController mediaController = new MediaController(activity);

    public static void launch(BaseFragmentActivity curactivity, Lesson lesson) {
        Bundle extras = new Bundle();
        extras.putSerializable("extrakey_lesson", lesson);
        curactivity.launch(ActListeningActivity.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUmsContext(UmsContext.COURSE, "lesson_preview");
        ThemeHelper.apply(activity, R.style.AppTheme);
        setContentView(R.layout.course_act_listening);
        loadData();
        initView();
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

    private void loadData() {
        lesson = (Lesson) getIntent().getSerializableExtra("extrakey_lesson");

        // The result may be null or empty. Both cases leave the lists empty and skip the context
        // setup below.
        List<Act> acts = ActDao.getInstance().getActs(lesson.getId(), actTypes);
        ActListening actListening = null;
        ActDialogue actDialogue = null;

        if(acts != null && acts.size() > 0) {
            // If several acts share a type, the last one in the list is the one kept.
            for (Act act:acts){
                if (act.getActType() == ActType.Dialogue) {
                    actDialogue = (ActDialogue) act;
                } else if (act.getActType() == ActType.Listening) {
                    actListening = (ActListening) act;
                }
            }
        }

        // Course, unit and lesson ids for the UMS context are taken only from the first act
        // returned.
        if (acts != null && acts.size() > 0) {
            Act act = acts.get(0);
            addUmsContext(new CourseIdContext(act.getCourseId()));
            addUmsContext(new UnitIdContext(act.getUnitId()));
            addUmsContext(new LessonIdContext(act.getLessonId()));
        }

        if (actListening != null) {
            // Listening text is added only when non-empty, but its audio path is always added. In
            // that case audio comes from listening while the rows can still come from the
            // dialogue.
            if (!TextUtils.isEmpty(actListening.getText())) {
                contents.add(new UmsEvent(actListening.getText(), ""));
            }
            audioUrls.add(Act.getFilePath(actListening, actListening.getAudio()));
        }

        if (actDialogue != null) {
            List<Sentence> sentences = actDialogue.getSentences();

            // Collects the distinct roles in order of first appearance. The count only decides
            // whether lines get a role prefix.
            List<String> roles = new ArrayList<>();
            for (Sentence sentence : sentences) {
                if (!roles.contains(sentence.getRole())) roles.add(sentence.getRole());
            }

            List<UmsEvent> values = new ArrayList<>();
            List<String> audios = new ArrayList<>();
            for (Sentence sentence : sentences) {
                String subtitle = "";
                String translatedText = "";
                // With two roles such as A and B, a line reads "A : Hello" and its translation
                // gets the same prefix. With a single role it reads just "Hello".
                if (roles.size() > 1) {
                    subtitle = sentence.getRole() + " : ";
                    translatedText = sentence.getRole() + " : ";
                }
                subtitle += sentence.getText();
                translatedText += sentence.getTranslatedText();
                values.add(new UmsEvent(subtitle, translatedText));
                audios.add(sentence.getAudioFilePath());
            }

            // For example, a listening act with audio but empty text gives dialogue rows with the
            // listening audio.
            if (contents.size() <= 0) contents.addAll(values);
            if (audioUrls.size() <= 0) audioUrls.addAll(audios);
        }
    }

    private void initView() {
        // 设置ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_close_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(lesson.getTranslatedTitle());
        TextView subTitleText = (TextView) findViewById(R.id.subtitle_text);
        subTitleText.setText(lesson.getTitle());

        LinearLayout content_layout = (LinearLayout) findViewById(R.id.content_layout);
        for (UmsEvent event : contents) {
            // Each UmsEvent becomes one inflated row. Entries with an empty value, such as the
            // listening text, show no translation line.
            View contentView = getLayoutInflater().inflate(R.layout.course_act_listening_item, null);
            content_layout.addView(contentView);
            TextView originText = (TextView) contentView.findViewById(R.id.origin_text);
            TextView translateText = (TextView) contentView.findViewById(R.id.translate_text);
            originText.setText(event.getName());
            if (TextUtils.isEmpty(event.getValue())) {
                translateText.setVisibility(View.GONE);
            } else {
                translateText.setText(event.getValue());
            }
        }

        NormalAudioPlayerView playButton = (NormalAudioPlayerView) findViewById(R.id.play_btn);
        // The play button plays audioUrls through this activity's controller. The two action names
        // are the UMS events for play and pause.
        playButton.setController(mediaController, null);
        playButton.setAudioUrls(audioUrls);
        playButton.setUms(this, "click_listening_play", "click_listening_pause");
    }
}
