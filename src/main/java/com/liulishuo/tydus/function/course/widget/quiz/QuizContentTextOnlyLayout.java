/*
 * Fills the quiz stack with one text view per sentence, in list order, showing the first fully
 * opaque and the rest at 0.3 alpha.
 */
package com.liulishuo.tydus.function.course.widget.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.liulishuo.tydus.R;

import com.liulishuo.tydus.net.model.course.Sentence;

import java.util.List;

public class QuizContentTextOnlyLayout extends QuizContentLayout {
    public QuizContentTextOnlyLayout(Context context) {
        super(context);
    }

    public QuizContentTextOnlyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindSentences(List<Sentence> sentences, int selected) {
        int size = sentences.size();
        for (int i = 0; i < size; i++) {
            // Inflated against this layout only for its layout params and not attached here;
            // addQuizView then places it in the stack.
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.course_quiz_textview, this, false);
            textView.setText(sentences.get(i).getText());
            if (i == 0) {
                textView.setAlpha(1f);
            } else {
                textView.setAlpha(0.3f);
            }
            addQuizView(textView);
        }
    }
}
