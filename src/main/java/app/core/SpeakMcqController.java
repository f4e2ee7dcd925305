/*
 * Runs a spoken multiple-choice act. bindView points the recorder at the correct answer's spoken
 * text, adds one option row per answer, and installs the handler for recognition results. A result
 * at or above the valid confidence is matched against every answer's spoken text; the matched row
 * is marked right or wrong, the correct row is revealed, and the listener is told. Low-confidence
 * results are checked against retryCount, which onRecordEnd raises, and end the act once it
 * reaches 3.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.scorer.lure.model.LureInfo;
import com.liulishuo.tydus.center.ui.widget.RoundVolumnRecorderView;
import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.net.integration.collector.AudioMode;
import com.liulishuo.tydus.net.media.FLACRecorder;
import com.liulishuo.tydus.net.model.course.ActSingleResponse;
import com.liulishuo.tydus.net.model.course.Answer;
import com.liulishuo.tydus.ui.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SpeakMcqController {
    private ActSingleResponse response;
    private BaseFragmentActivity activity;
    private OptionHolder[] options;
    private StatusListener listener;
    private RoundVolumnRecorderView recorderView;
    private int retryCount = 0;

    /**
     * Holds the views of one option row and the answer it shows; markRight and markWrong recolour
     * the row, turn its icon background and text white, and show the matching icon.
     */
    class OptionHolder {
        private View itemView;
        private RoundImageView roundIcon;
        private TextView textView;
        private ImageView answerIcon;
        private Answer answer;

        public OptionHolder(View view, Answer answer) {
            itemView = view;
            roundIcon = (RoundImageView) view.findViewById(ResourceIds3.IdRes.round_icon);
            textView = (TextView) view.findViewById(ResourceIds3.IdRes.question_text);
            answerIcon = (ImageView) view.findViewById(ResourceIds3.IdRes.answer_icon);
            textView.setText(answer.getText());
            this.answer = answer;
        }

        public void markRight() {
            itemView.setBackgroundColor(activity.getResources().getColor(ResourceIds3.ColorRes.bg_act_right));
            roundIcon.setBackgroundColor(activity.getResources().getColor(ResourceIds3.ColorRes.bg_fff));
            textView.setTextColor(activity.getResources().getColor(ResourceIds3.ColorRes.fc_fff));
            answerIcon.setVisibility(View.VISIBLE);
            answerIcon.setImageDrawable(activity.getResources().getDrawable(ResourceIds3.DrawableRes.icon_tappicture_right32dp));
        }

        public void markWrong() {
            itemView.setBackgroundColor(activity.getResources().getColor(ResourceIds3.ColorRes.bg_act_wrong));
            roundIcon.setBackgroundColor(activity.getResources().getColor(ResourceIds3.ColorRes.bg_fff));
            textView.setTextColor(activity.getResources().getColor(ResourceIds3.ColorRes.fc_fff));
            answerIcon.setVisibility(View.VISIBLE);
            answerIcon.setImageDrawable(activity.getResources().getDrawable(ResourceIds3.DrawableRes.icon_tappicture_wrong32dp));
        }

        public Answer getAnswer() {
            return answer;
        }
    }

    public SpeakMcqController(ClassroomActivity activity, ActSingleResponse response, StatusListener listener) {
        this.activity = activity;
        this.response = response;
        this.listener = listener;
    }

    public void bindView(View view) {
        recorderView = (RoundVolumnRecorderView) view.findViewById(ResourceIds3.IdRes.audio_recorder);
        recorderView.setVisibility(View.VISIBLE);
        recorderView.setLanguage(CourseManager.getCurrentCourseSuit().getCourse().getLocale());
        List<String> lureAct = new ArrayList<String>();
        for (Answer answer : response.getAnswers()) {
            // Ids are compared with compareTo; the loop stops at the first correct answer, so the
            // lure list holds at most one spoken text.
            if (answer.getId().compareTo(response.getCorrectAnswer()) == 0) {
                lureAct.add(answer.getSpokenText());
                break;
            }
        }
        recorderView.setLureAct(response, false, AudioMode.Classroom.toInt(), "100", lureAct);
        recorderView.setUms(activity, "click_speaking_record");
        recorderView.setListener(new RecorderCallback() {
            @Override
            public void onRecordEnd() {
                // Counts every finished recording, whatever its result, for the low-confidence
                // limit below.
                retryCount++;
            }

            @Override
            public void onRecorder(final FLACRecorder recorder) {
                LureInfo info = recorder.parseLureInfo();
                // Results below the response's valid confidence never match an answer and go to
                // the retry branch.
                if (info.confidence >= response.getValidConfidence()) {
                    Answer correctAnswer = null;
                    Answer hitedAnswer = null;
                    for (Answer answer : response.getAnswers()) {
                        if (answer.getId().compareTo(response.getCorrectAnswer()) == 0) {
                            correctAnswer = answer;
                        }
                        // The decoded text must equal an answer's spoken text exactly; if several
                        // answers share it, the last one in the list is taken.
                        if (answer.getSpokenText().equals(info.decoded)) {
                            hitedAnswer = answer;
                        }
                    }
                    // No matching answer counts as a miss and leaves the recorder visible.
                    if (hitedAnswer == null) {
                        listener.onStatusChanged(false, false);
                        return;
                    }
                    // Identity comparison works because both answers come from the same response
                    // list that the option rows hold.
                    if (hitedAnswer == correctAnswer) {
                        for (OptionHolder optionHolder : options) {
                            if (optionHolder.getAnswer() == hitedAnswer) {
                                optionHolder.markRight();
                                break;
                            }
                        }
                        // A correct hit reports (true, true) here and then (true, false) after the
                        // branch.
                        listener.onStatusChanged(true, true);
                    } else {
                        // No break: every row is visited, so both the chosen wrong row and the
                        // correct row get marked.
                        for (OptionHolder optionHolder : options) {
                            if (optionHolder.getAnswer() == hitedAnswer) {
                                optionHolder.markWrong();
                            }
                            if (optionHolder.getAnswer() == correctAnswer) {
                                optionHolder.markRight();
                            }
                        }
                    }
                    // Any matched result, right or wrong, hides the recorder.
                    recorderView.setVisibility(View.GONE);
                    listener.onStatusChanged(true, false);
                } else {
                    // A low-confidence attempt once retryCount has reached 3 ends the act and
                    // reveals the answer. Earlier low-confidence attempts just report a miss.
                    if (retryCount >= 3) {
                        // onDone is sent before the correct row is revealed and the recorder
                        // hidden.
                        listener.onDone();
                        for (OptionHolder optionHolder : options) {
                            if (optionHolder.getAnswer().getId().compareTo(response.getCorrectAnswer()) == 0) {
                                optionHolder.markRight();
                                break;
                            }
                        }
                        recorderView.setVisibility(View.GONE);
                    } else {
                        listener.onStatusChanged(false, false);
                    }

                }
            }
        });

        LinearLayout contentLayout = (LinearLayout) view.findViewById(ResourceIds3.IdRes.content_layout);
        int totalCount = response.getAnswers().size();
        // options[i] holds the row for getAnswers().get(i), so rows appear in answer order.
        options = new OptionHolder[totalCount];
        for (int i = 0; i < totalCount; i++) {
            View itemView = activity.getLayoutInflater().inflate(ResourceIds3.LayoutRes.course_act_mcq_speak_item, null, false);
            contentLayout.addView(itemView);
            OptionHolder holder = new OptionHolder(itemView, response.getAnswers().get(i));
            options[i] = holder;
        }
    }
}
