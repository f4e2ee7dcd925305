/*
 * Runs a picture-naming exercise in a classroom: the learner sees the act's first question picture
 * and speaks the answer into a recorder view. The act arrives serialized in the fragment
 * arguments, is read in onCreateView, and bindViews then wires the views and a recorder callback.
 * Each recognition result is compared with the act's answers. A match shows the right-answer
 * screen, enables the host's next button and fills a coin record. Mismatches prompt a retry until
 * the attempt counter reaches 3. The coin object is created lazily and shared between getUserCoin
 * and submitActivityRecord.
 */
package app.core;

import com.liulishuo.tydus.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.scorer.lure.model.LureInfo;
import com.liulishuo.tydus.center.ui.widget.RoundVolumnRecorderView;
import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.function.course.model.CoinNum;
import com.liulishuo.tydus.function.course.model.UserCoin;
import com.liulishuo.tydus.net.integration.collector.AudioMode;
import com.liulishuo.tydus.net.integration.dirtybody.HttpMethod;
import com.liulishuo.tydus.net.media.FLACRecorder;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActPictionary;
import com.liulishuo.tydus.net.model.course.Answer;
import com.liulishuo.tydus.net.model.course.Question;
import com.liulishuo.tydus.ui.widget.StretchImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class PictionaryActFragment extends BaseFragment implements CoinProvider {
    /**
     * Set in onCreateView by casting the host activity, so this fragment must be hosted by a
     * ClassroomActivity or the cast throws.
     */
    private ClassroomActivity classroomActivity;
    private ActPictionary pictionary;

    private StretchImageView questionPic;
    private View answerZone;
    private ImageView answerResultIcon;
    private TextView hintText;
    private TextView answerText;
    private RoundVolumnRecorderView audioRecorder;

    /**
     * Created lazily by getUserCoin; its coin value is set only by submitActivityRecord.
     */
    private UserCoin userCoin;
    /**
     * Incremented only in onRecordEnd, unconditionally, and never reset within this fragment; the
     * recorder callback compares it with 3.
     */
    private int wrongAttempts = 0;

    /**
     * Stores the act under the same key onCreateView reads back; a fragment created any other way
     * has null arguments, and onCreateView then fails.
     */
    public static PictionaryActFragment newInstance(ActPictionary pictionary) {
        PictionaryActFragment fragment = new PictionaryActFragment();
        Bundle argument = new Bundle();
        argument.putSerializable("extrakey_act", pictionary);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        classroomActivity = (ClassroomActivity) getActivity();
        pictionary = (ActPictionary) getArguments().getSerializable("extrakey_act");

        // Tags the analytics page with the current course's class id and with the act's course,
        // unit, lesson and act ids.
        setPage(EventConstants.PAGE, "classroom_pictionary",
                new EventParam("class_id", CourseManager.getInstance().getCourse().getClassId()),
                new CourseIdParam(pictionary.getCourseId()),
                new UnitIdParam(pictionary.getUnitId()),
                new LessonIdParam(pictionary.getLessonId()),
                new ActIdFilter(pictionary.getActId())
        );

        View v = inflater.inflate(R.layout.course_act_pictionary, container, false);
        // bindViews reads pictionary, so the act must be taken from the arguments before this
        // call.
        bindViews(v);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any recording in progress so audio capture does not go on after the fragment
        // leaves the foreground.
        audioRecorder.stopRecording();
    }

    private void bindViews(View v) {
        // Use the first question, if any
        Question question = null;
        if (pictionary.getQuestions().size() > 0) {
            question = pictionary.getQuestions().get(0);
        }

        questionPic = (StretchImageView) v.findViewById(R.id.question_pic);
        // With no questions the picture view is hidden instead of loaded.
        if (question != null) {
            ImageLoader.loadImage(questionPic, Act.getFilePath(pictionary, question.getPicture()));
        } else {
            questionPic.setVisibility(View.GONE);
        }

        answerZone = v.findViewById(R.id.answer_zone);
        // Kept hidden until a recognition result decides what it shows.
        answerZone.setVisibility(View.GONE);

        hintText = (TextView) v.findViewById(R.id.hint);
        answerResultIcon = (ImageView) v.findViewById(R.id.answer_result_icon);
        answerText = (TextView) v.findViewById(R.id.answer_text);

        audioRecorder = (RoundVolumnRecorderView) v.findViewById(R.id.audio_recorder);
        audioRecorder.setLanguage(CourseManager.getInstance().getCourse().getLocale());
        audioRecorder.setUms(this);

        // Reference texts are the answers' spoken texts, in getAnswers order, which are the same
        // strings the callback later matches against.
        List<String> reference = new ArrayList<>();
        for (Answer a : pictionary.getAnswers()) {
            reference.add(a.getSpokenText());
        }
        audioRecorder.setLureAct(pictionary, false,
                AudioMode.Classroom.toInt(), "101", reference);
        audioRecorder.setListener(new RecorderCallback() {
            @Override
            public void onRecordEnd() {
                // Counts every finished recording, including ones that are later judged correct.
                wrongAttempts++;
            }

            @Override
            public void onRecorder(FLACRecorder flacRecorder) {
                LureInfo info = flacRecorder.parseLureInfo();
                // With no recognition info the callback returns before any UI change and without
                // reporting the attempt as right or wrong.
                if (info == null) {
                    Logger.log(TAG, "getLureInfo is null");
                    return;
                }
                // Only results at or above the act's confidence threshold are matched, by exact,
                // case-sensitive equality. Any other result is handled as a wrong attempt.
                if (info.confidence >= pictionary.getValidConfidence()) {
                    // Example: with a threshold of 70, a result of confidence 80 that decodes to
                    // exactly one answer's spoken text shows the first such answer, while a result
                    // of confidence 65 skips matching entirely.
                    for (Answer ans : pictionary.getAnswers()) {
                        if (ans.getSpokenText().equals(info.decoded)) {
                            audioRecorder.reportSpeakingFinished("right");
                            // right
                            answerZone.setVisibility(View.VISIBLE);
                            answerZone.setBackgroundColor(getResources().getColor(R.color.bg_act_right));
                            answerResultIcon.setVisibility(View.VISIBLE);
                            answerResultIcon.setImageDrawable(getResources().getDrawable(
                                    R.drawable.icon_tappicture_right32dp));
                            answerText.setText(ans.getText());
                            answerText.setTextColor(getResources().getColor(R.color.fc_fff));
                            // Hiding the recorder stops further attempts once the answer is
                            // accepted.
                            audioRecorder.setVisibility(View.GONE);
                            classroomActivity.setNextButtonVisible(true, PictionaryActFragment.this);
                            // The coin record is filled only after a correct answer.
                            submitActivityRecord();
                            // Returning here skips the failure handling and the wrong report
                            // below.
                            return;
                        }
                    }
                }
                // The final failure screen appears once the counter reaches 3.
                // Otherwise the learner is asked to retry and shown the first answer's text.
                if (wrongAttempts >= 3) {
                    // Example: if the counter reads 3 when this result is judged wrong, this
                    // screen replaces the recorder and the hint says to try next time; at 1 or 2
                    // the else branch runs instead.
                    answerZone.setVisibility(View.VISIBLE);
                    answerZone.setBackgroundColor(getResources().getColor(R.color.bg_act_wrong));
                    answerResultIcon.setVisibility(View.VISIBLE);
                    answerResultIcon.setImageDrawable(getResources().getDrawable(
                            R.drawable.icon_tappicture_wrong32dp));
                    answerText.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText(getResources().getString(R.string.course_act_toast_try_next_time));
                    audioRecorder.setVisibility(View.GONE);
                    classroomActivity.setNextButtonVisible(true, PictionaryActFragment.this);
                } else {
                    classroomActivity.showToast(getResources().getString(R.string.course_act_toast_try_again));
                    // 这些在 answer_zone 中显示发音正确答案
                    if (pictionary.getAnswers().size() > 0) {
                        answerZone.setVisibility(View.VISIBLE);
                        // The result icon is hidden here, and only the first answer's text is
                        // shown, even when the act has several answers.
                        answerResultIcon.setVisibility(View.GONE);
                        answerText.setText(pictionary.getAnswers().get(0).getText());
                        answerText.setTextColor(getResources().getColor(R.color.fc_sub));
                    }
                }
                // Reached by every mismatch on both the retry path and the final-failure path, but
                // not by the null-info path or the matched path.
                audioRecorder.reportSpeakingFinished("wrong");
            }
        });
    }

    @Override
    public UserCoin getUserCoin() {
        if (userCoin == null) {
            userCoin = new UserCoin();
        }
        return userCoin;
    }

    /**
     * Configures the coin's pending request as a batchable POST to user_activities that carries
     * the act id and the play time, then grants the pictionary coin amount.
     */
    private void submitActivityRecord() {
        UserCoin userCoin = getUserCoin();
        DirtyBody dirtyBody = userCoin.getDirtyBody();
        try {
            JSONObject body = new JSONObject();
            dirtyBody.setKeyField("userActivities");
            body.put("activityId", pictionary.getActId());
            body.put("playedAt", DateTimeHelper.now());
            dirtyBody.setBody(body);
            dirtyBody.setHttpMethod(HttpMethod.POST);
            dirtyBody.setSupportBatch(true);
            // A random UUID gives each submission a fresh resource id.
            dirtyBody.setResourceId(UUID.randomUUID().toString());
            dirtyBody.setHttpUrl("user_activities");
            dirtyBody.setType("USERACTCLASSROOM");
            dirtyBody.setBatchKeyField("pictionary");
            userCoin.setCoin(CoinNum.Pictionary.toInt());
        } catch (Exception e) {
            e.printStackTrace();
            userCoin.setCoin(0);
        }
    }
}
