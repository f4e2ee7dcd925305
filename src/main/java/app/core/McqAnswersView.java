/*
 * Shows a multiple-choice answer list and scores a tap on it. bindAnswers inflates one row per
 * answer, in response order, and wraps each row in a holder. A tap tags its own row as picked. One
 * pass over all answers then disables each row, gives the right icon to the answer whose id equals
 * the correct answer id, and gives the wrong icon to the tagged row if it is a different one. The
 * tapped answer and the result then go to the feedback listener.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.net.model.course.ActSingleResponse;
import com.liulishuo.tydus.net.model.course.Answer;

public class McqAnswersView extends ActivityFeedbackBase {
    /**
     * Holds one holder per answer, at the same index as the response's answer list; bindAnswers
     * fills it and must run before any tap, because the click handler looks rows up here by
     * position.
     */
    private AnswerHolder[] answerHolders;

    public McqAnswersView(ClassroomActivity classroomActivity, ActSingleResponse actSingleResponse, ActSingleCallback actSingleCallback) {
        super(classroomActivity, actSingleResponse, actSingleCallback);
    }

    class AnswerHolder {
        private ImageView checkIcon;
        private View mView;
        private TextView textView;

        /**
         * Sets 16dp side margins and a 12dp bottom margin, which works only if the row already
         * sits in a LinearLayout, then shows the answer text and installs the tap handler.
         */
        public AnswerHolder(View view, Answer answer) {
            this.mView = view;
            this.checkIcon = (ImageView) this.mView.findViewById(ResourceIds3.IdRes.answer_check);
            this.textView = (TextView) this.mView.findViewById(ResourceIds3.IdRes.answer_text);
            ((LinearLayout.LayoutParams) this.mView.getLayoutParams()).setMargins((int) McqAnswersView.this.activity.getResources().getDimension(ResourceIds3.DimenRes.dp_16), 0, (int) McqAnswersView.this.activity.getResources().getDimension(ResourceIds3.DimenRes.dp_16), (int) McqAnswersView.this.activity.getResources().getDimension(ResourceIds3.DimenRes.dp_12));
            this.textView.setText(answer.getText());
            this.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mark this answer as the chosen one, then reveal the correct one and the wrong pick
                    AnswerHolder.this.checkIcon.setTag(Boolean.valueOf(true));
                    // Starts true and is cleared only when the tapped row turns out not to be the
                    // correct answer.
                    boolean isCorrect = true;
                    String correctAnswerId = McqAnswersView.this.response.getCorrectAnswer();
                    int nAnswers = McqAnswersView.this.response.getAnswers().size();
                    int iA = 0;
                    while (true) {
                        if (iA < nAnswers) {
                            Answer anAnswer = McqAnswersView.this.response.getAnswers().get(iA);
                            // Every row is made unclickable, so the first tap settles the
                            // question.
                            McqAnswersView.this.answerHolders[iA].mView.setClickable(false);
                            if (anAnswer.getId().compareTo(correctAnswerId) == 0) {
                                McqAnswersView.this.answerHolders[iA].checkIcon.setImageResource(McqAnswersView.this.rightIconRes);
                                McqAnswersView.this.answerHolders[iA].checkIcon.setVisibility(View.VISIBLE);
                            } else if (McqAnswersView.this.answerHolders[iA].checkIcon.getTag() != null && ((Boolean) McqAnswersView.this.answerHolders[iA].checkIcon.getTag()).booleanValue()) {
                                McqAnswersView.this.answerHolders[iA].checkIcon.setImageResource(McqAnswersView.this.wrongIconRes);
                                McqAnswersView.this.answerHolders[iA].checkIcon.setVisibility(View.VISIBLE);
                                isCorrect = false;
                            }
                            iA++;
                        } else {
                            McqAnswersView.this.feedbackListener.onAnswerSelected(answer, isCorrect);
                            return;
                        }
                    }
                }
            });
        }
    }

    public void bindAnswers(View view) {
        LinearLayout mainLayout = (LinearLayout) view.findViewById(ResourceIds3.IdRes.content_layout);
        int nAnswers = this.response.getAnswers().size();
        this.answerHolders = new AnswerHolder[nAnswers];
        for (int i = 0; i < nAnswers; i++) {
            View answerView = this.activity.getLayoutInflater().inflate(ResourceIds3.LayoutRes.course_act_mcq_text_item, null, false);
            Answer answer = this.response.getAnswers().get(i);
            // Adding the row first gives it LinearLayout.LayoutParams, which the holder
            // constructor then casts and edits.
            mainLayout.addView(answerView);
            this.answerHolders[i] = new AnswerHolder(answerView, answer);
        }
    }
}
