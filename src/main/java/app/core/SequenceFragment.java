package app.core;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.net.model.course.ActSequence;
import com.liulishuo.tydus.net.model.course.Answer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A sequence act: the answers, given in their right order, are shown shuffled; the learner taps
 * them in order, and once all are placed the line is marked right or wrong and next is shown.
 */
public class SequenceFragment extends BaseFragment {
    private ActSequence sequence;
    private final List<Answer> placed = new ArrayList<>();

    public static SequenceFragment newInstance(ActSequence sequence) {
        SequenceFragment fragment = new SequenceFragment();
        Bundle args = new Bundle();
        args.putSerializable("extrakey_act", sequence);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ClassroomActivity classroomActivity = (ClassroomActivity) getActivity();
        sequence = (ActSequence) getArguments().getSerializable("extrakey_act");
        setPage(EventConstants.CLASSROOM_CATEGORY, "classroom_sequence", new CourseIdParam(sequence.getCourseId()),
                new UnitIdParam(sequence.getUnitId()), new LessonIdParam(sequence.getLessonId()),
                new ActIdFilter(sequence.getActId()));

        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(com.liulishuo.tydus.R.dimen.dp_16);
        view.setPadding(padding, padding, padding, padding);
        TextView questionText = new TextView(getActivity());
        if (sequence.getQuestions().size() > 0) {
            questionText.setText(sequence.getQuestions().get(0).getText());
        }
        view.addView(questionText);
        final TextView lineText = new TextView(getActivity());
        lineText.setPadding(0, padding, 0, padding);
        view.addView(lineText);

        List<Answer> shuffled = new ArrayList<>(sequence.getAnswers());
        Collections.shuffle(shuffled);
        for (final Answer answer : shuffled) {
            final Button button = new Button(getActivity());
            button.setText(answer.getText());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.setEnabled(false);
                    placed.add(answer);
                    lineText.append((placed.size() > 1 ? " " : "") + answer.getText());
                    if (placed.size() == sequence.getAnswers().size()) {
                        boolean right = placed.equals(sequence.getAnswers());
                        trackEvent("click_option", new EventParam("activity_result_current", right ? "right" : "wrong"));
                        lineText.setTextColor(right ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0xC6, 0x28, 0x28));
                        classroomActivity.setNextButtonVisible(true, SequenceFragment.this);
                    }
                }
            });
            view.addView(button);
        }
        return view;
    }
}
