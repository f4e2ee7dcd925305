/*
 * Builds one row per answer option of a multiple-choice activity in which every option carries an
 * audio clip, and grades the choice when an option's check area is tapped. setupAnswerViews
 * inflates each row and wraps it in an AnswerHolder that wires the audio player and the click
 * handler. The handler walks all holders by index, so answerViews must line up with
 * response.getAnswers(). Call setUms2 before setupAnswerViews, because each holder hands
 * umsReporter to its player while it is being built.
 */
package app.core;

import com.liulishuo.tydus.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.liulishuo.tydus.center.ui.widget.NormalAudioPlayerView;
import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActSingleResponse;
import com.liulishuo.tydus.net.model.course.Answer;

public class McqAudioAct extends ActivityFeedbackBase {
    /**
     * Filled by setupAnswerViews in the same order as response.getAnswers(). The click handler
     * reads it by that index.
     */
    private AnswerHolder[] answerViews;
    private BaseFragment umsReporter;

    class AnswerHolder {
        private ImageView checkIcon;
        private NormalAudioPlayerView audioPlayer;
        private View checkLayout;

        /**
         * Binds one inflated row to its option: the check area, the icon that shows the grade, and
         * an audio player whose analytics start tagged "not_choose".
         */
        public AnswerHolder(View container, final Answer option) {
            checkLayout = container.findViewById(R.id.answer_check_layout);
            checkIcon = (ImageView) checkLayout.findViewById(R.id.answer_check);
            audioPlayer = (NormalAudioPlayerView) container.findViewById(R.id.answer_audio);
            audioPlayer.setController(activity.getAudioController(), null);
            audioPlayer.setAudioUrl(Act.getFilePath(response, option.getAudio()));
            audioPlayer.setUms(umsReporter, "click_option_audio", "click_option_audio_stop",
                    new EventParam("activity_result", "not_choose"),
                    new EventParam("option_id", option.getId()));
            ((LinearLayout.LayoutParams)container.getLayoutParams()).setMargins(
                    (int)activity.getResources().getDimension(R.dimen.dp_16),0,
                    (int)activity.getResources().getDimension(R.dimen.dp_16),(int)activity.getResources().getDimension(R.dimen.dp_12));

            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag marks the one tapped option, so the loop below can tell which wrong
                    // option to flag.
                    checkIcon.setTag(true);
                    int checkResult = 0;  // 0代表正确，1代表错误
                    String correctAnswerId = response.getCorrectAnswer();
                    for (int i = 0, size = response.getAnswers().size(); i < size; i++) {
                        Answer answer = response.getAnswers().get(i);
                        // Every option is made unclickable, so only one answer can be given.
                        answerViews[i].checkLayout.setClickable(false);
                        // The correct option always gets the right icon, whichever option was
                        // tapped.
                        if (answer.getId().compareTo(correctAnswerId) == 0) {
                            answerViews[i].checkIcon.setImageResource(rightIconRes);
                            answerViews[i].checkIcon.setVisibility(View.VISIBLE);
                        } else {
                            // A wrong option is flagged only if it carries the tap tag. For
                            // example, with options A, B and C where B is correct and C is tapped:
                            // B shows the right icon, C shows the wrong icon, A stays hidden, and
                            // checkResult becomes 1.
                            if (answerViews[i].checkIcon.getTag() != null && (boolean)answerViews[i].checkIcon.getTag()) {
                                checkResult = 1;
                                answerViews[i].checkIcon.setImageResource(wrongIconRes);
                                answerViews[i].checkIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    feedbackListener.onAnswerSelected(option, checkResult == 0);
                    String result = checkResult == 0 ? "right" : "wrong";
                    // After grading, every player is re-tagged with the outcome and the tapped
                    // option's id, and is now reported through activity.
                    for (int i = 0, size = response.getAnswers().size(); i < size; i++) {
                        answerViews[i].audioPlayer.setUms(activity, "click_option_audio", "click_option_audio_stop",
                                new EventParam("activity_result", result),
                                new EventParam("option_id", option.getId()));
                    }
                }
            });
        }
    }

    public McqAudioAct(ClassroomActivity activity, ActSingleResponse response, ActSingleCallback feedbackListener) {
        super(activity, response, feedbackListener);
    }

    /**
     * Rows are inflated with no root and added to content_layout before the holder is built. The
     * holder casts container.getLayoutParams() to LinearLayout.LayoutParams, and those params only
     * exist once the row is inside the LinearLayout.
     */
    public void setupAnswerViews(View parentView) {
        LinearLayout contentView = (LinearLayout) parentView.findViewById(R.id.content_layout);

        int answerNum = response.getAnswers().size();
        answerViews = new AnswerHolder[answerNum];
        for (int i = 0; i < answerNum; i++) {
            View binder = activity.getLayoutInflater().inflate(R.layout.course_act_mcq_audio_item, null, false);
            Answer answer = response.getAnswers().get(i);
            contentView.addView(binder);
            AnswerHolder answerHolder = new AnswerHolder(binder, answer);
            answerViews[i] = answerHolder;
        }
    }


    /**
     * The reporter is read in the AnswerHolder constructor, so setting it after setupAnswerViews
     * does not reach existing rows.
     */
    public void setUms2(ClassroomMcqFragment umsReporter) {
        this.umsReporter = umsReporter;
    }
}
