package app.core;

import com.liulishuo.tydus.net.model.course.Answer;

/**
 * Told which answer of a single-response act was picked, and whether it is the right one.
 */
public interface ActSingleCallback {
    void onAnswerSelected(Answer answer, boolean right);
}
