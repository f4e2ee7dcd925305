/*
 * Shows one single-response classroom question and records its outcome. newInstance serializes the
 * act response into the arguments, and it is read back when the view is created. Its
 * single-response type (1 text, 2 tap-picture, 4 tap-audio, 3 read-response) picks the tracked
 * page name, the option type and which helper binds the answer views. Helpers report back through
 * onAnswerSelected, or through a status listener for type 3; these log the choice, show the next
 * button and call submitResult. submitResult writes a coin amount and an upload body into the
 * lazily created UserCoin that getUserCoin returns.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.tydus.center.ui.widget.NormalAudioPlayerView;
import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.function.course.model.CoinNum;
import com.liulishuo.tydus.function.course.model.UserCoin;
import com.liulishuo.tydus.net.integration.dirtybody.HttpMethod;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActSingleResponse;
import com.liulishuo.tydus.net.model.course.Answer;
import com.liulishuo.tydus.net.model.course.Question;
import com.liulishuo.tydus.ui.widget.StretchImageView;

import java.util.UUID;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as the answer callback for the helper views and as the coin provider for its host.
 */
public class ClassroomMcqFragment extends BaseFragment implements CoinProvider, ActSingleCallback{

    private ActSingleResponse actResponse;

    private ClassroomActivity classroomActivity;

    private NormalAudioPlayerView audioPlayer;
    private UserCoin userCoin;

    /**
     * Sent as "option_type" with each answer click; stays null for type 3, which never sets it.
     */
    private String optionType;
    private View pictureLayout;
    private TextView questionTitle;

    /**
     * Stores the response under "extrakey_act", the key onCreateView reads back; it goes into the
     * Bundle as a Serializable.
     */
    public static ClassroomMcqFragment newInstance(ActSingleResponse actResponse) {
        ClassroomMcqFragment fragment = new ClassroomMcqFragment();
        Bundle args = new Bundle();
        args.putSerializable("extrakey_act", actResponse);
        fragment.setArguments(args);
        return fragment;
    }

    public ClassroomMcqFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.course_act_mcq, container, false);

        // The host must be a ClassroomActivity, or this cast fails.
        classroomActivity = (ClassroomActivity) getActivity();
        actResponse = (ActSingleResponse) getArguments().getSerializable("extrakey_act");

        String acName = "";
        // Types outside 1–4 leave acName empty, and bindQuestion then binds no answer views for
        // them.
        switch (actResponse.getSingleResponseType()) {
            case 1:
                acName = "classroom_mcq";
                optionType = "text";
                // Only the text variant overrides the root background colour.
                rootView.setBackgroundColor(getResources().getColor(R.color.bg_light));
                break;
            case 2:
                acName = "classroom_mcq_tappicture";
                optionType = "pic";
                break;
            case 4:
                acName = "classroom_mcq_tapaudio";
                optionType = "audio";
                break;
            case 3:
                acName = "classroom_mcq_readresponse";
                break;
        }
        // Registers the page under the classroom category with the current class id and this act's
        // course, unit, lesson and act ids.
        setPage(EventConstants.CATEGORY_CLASSROOM, acName, new EventParam("class_id",
                        CourseManager.getCurrentCourseSuit().getCourse().getClassId()),
                new CourseIdParam(actResponse.getCourseId()),
                new UnitIdParam(actResponse.getUnitId()),
                new LessonIdParam(actResponse.getLessonId()),
                new ActIdFilter(actResponse.getActId()));

        bindQuestion(rootView);
        return rootView;
    }

    private void bindQuestion(View rootView) {
        // Only the first question is shown; with an empty list every question-driven view below is
        // hidden.
        Question question = null;
        if (actResponse.getQuestions().size() > 0) {
            question = actResponse.getQuestions().get(0);
        }

        pictureLayout = rootView.findViewById(R.id.picture_layout);
        StretchImageView stretchView = (StretchImageView) rootView.findViewById(R.id.stretch_image_view);

        if (question != null && !TextUtils.isEmpty(question.getPicture())) {
            GifImageView pictureView = (GifImageView) rootView.findViewById(R.id.picture_image);

            // Both image views are made visible before the attempt, and whichever path succeeds
            // hides the other.
            pictureLayout.setVisibility(View.VISIBLE);
            stretchView.setVisibility(View.VISIBLE);
            try {
                // Loads the picture as an animated GIF from a local file URI built from the act's
                // file path.
                pictureView.setImageDrawable(new AnimatedGifDrawable(activity.getContentResolver(),
                        Uri.parse("file:///" + Act.getFilePath(actResponse, question.getPicture()))));
                stretchView.setVisibility(View.GONE);
            } catch (Throwable error) {
                ImageLoader.load(stretchView, Act.getFilePath(actResponse, question.getPicture()));
                pictureLayout.setVisibility(View.GONE);
            }
        } else {
            stretchView.setVisibility(View.GONE);
            pictureLayout.setVisibility(View.GONE);
        }

        TextView questionText = (TextView) rootView.findViewById(R.id.question_text);
        if (question != null && !TextUtils.isEmpty(question.getText())) {
            questionText.setText(question.getText());
        } else {
            questionText.setVisibility(View.GONE);
        }

        audioPlayer = (NormalAudioPlayerView) rootView.findViewById(R.id.auidoplayer);
        if (question != null && !TextUtils.isEmpty(question.getAudio())) {
            audioPlayer.setVisibility(View.VISIBLE);
            audioPlayer.setController(classroomActivity.getAudioController(), null);
            audioPlayer.setAudioUrl(Act.getFilePath(actResponse, question.getAudio()));
            // Question audio starts playing as soon as the view is bound.
            audioPlayer.play();
            audioPlayer.setUms(this);
            // Default "activity_result" for the player; onAnswerSelected replaces it with right or
            // wrong.
            audioPlayer.setUms(new EventParam("activity_result", "no_result"));
        } else {
            audioPlayer.setVisibility(View.GONE);
        }

        questionTitle = (TextView) rootView.findViewById(R.id.question_title);
        // Runs after the shared views are set up, because the read-response setup overrides the
        // audio player and picture visibility chosen above.
        switch (actResponse.getSingleResponseType()) {
            case 1:
                setupTextMcq(rootView);
                break;
            case 2:
                setupTapPictureMcq(rootView);
                break;
            case 4:
                setupTapAudioMcq(rootView);
                break;
            case 3:
                setupReadResponseMcq(rootView);
                break;
        }

        // Tips are passed to the activity only when the response has some.
        if (!TextUtils.isEmpty(actResponse.getPbTips())) {
            classroomActivity.setTipsText(actResponse.getPbTips());
        }
    }

    private void setupTextMcq(View rootView) {
        // Text, picture and audio variants reserve a 70dp bottom margin under the scroll view.
        setScrollBottomMargin(rootView, getResources().getDimensionPixelSize(R.dimen.dp_70));
        McqAnswersView answerView = new McqAnswersView(classroomActivity, actResponse, this);
        answerView.bindAnswers(rootView);
    }

    private void setupTapPictureMcq(View rootView) {
        setScrollBottomMargin(rootView, getResources().getDimensionPixelSize(R.dimen.dp_70));
        PictureMcqAdapter pictureAdapter = new PictureMcqAdapter(classroomActivity, actResponse, this);
        pictureAdapter.bindRows(rootView);
    }

    private void setupTapAudioMcq(View rootView) {
        setScrollBottomMargin(rootView, getResources().getDimensionPixelSize(R.dimen.dp_70));
        McqAudioAct mcqAudioAct = new McqAudioAct(classroomActivity, actResponse, this);
        mcqAudioAct.setUms2(this);
        mcqAudioAct.setupAnswerViews(rootView);
    }

    private void setupReadResponseMcq(View rootView) {
        // Read-response reserves 170dp instead of 70dp.
        setScrollBottomMargin(rootView, getResources().getDimensionPixelSize(R.dimen.dp_170));

        // Overrides bindQuestion's choices: any question audio and picture are hidden and the
        // title is shown.
        audioPlayer.setVisibility(View.GONE);
        pictureLayout.setVisibility(View.GONE);
        questionTitle.setVisibility(View.VISIBLE);

        SpeakMcqController speakMcqContronller = new SpeakMcqController(classroomActivity, actResponse, new StatusListener() {
            @Override
            public void onStatusChanged(boolean ok, boolean isPassed) {
                // When ok, a pass submits a correct result, and the next button appears either
                // way; when not ok, only a retry toast is shown.
                if (ok) {
                    if (isPassed) {
                        submitResult(true);
                    }
                    classroomActivity.setNextButtonVisible(true, ClassroomMcqFragment.this);
                } else {
                    classroomActivity.showToast(
                            getResources().getString(R.string.course_act_toast_try_again));
                }
            }

            @Override
            public void onDone() {
                // Shows the next button without calling submitResult, so the coin keeps whatever
                // it already held.
                classroomActivity.showToast(
                        getResources().getString(R.string.course_act_toast_try_next_time));
                classroomActivity.setNextButtonVisible(true, ClassroomMcqFragment.this);
            }
        });
        speakMcqContronller.bindView(rootView);
    }

    /**
     * Changes the ScrollView's existing layout params in place, which must be FrameLayout params.
     * This runs while the view is being built, before it is attached, so the margin is applied at
     * the first layout.
     */
    private void setScrollBottomMargin(View rootView, int dimen) {
        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        params.setMargins(0, 0, 0, dimen);
    }

    @Override
    public void onAnswerSelected(Answer answer, boolean result) {
        // Logs the option id, option type and outcome, then gives the player the real result in
        // place of "no_result".
        String r = result ? "right" : "wrong";
        trackEvent("click_option",
                new EventParam("mcq_option_id", answer.getId()),
                new EventParam("option_type", optionType),
                new EventParam("activity_result_current", r));
        audioPlayer.setUms(new EventParam("activity_result", r));

        // The next button appears whether the answer was right or wrong.
        classroomActivity.setNextButtonVisible(true, this);
        submitResult(result);
    }

    private void submitResult(boolean result) {
        // Uses the lazily created coin, so what is set here is what getUserCoin hands out later.
        UserCoin coin = getUserCoin();
        // A wrong answer zeroes the coin and builds no upload body.
        if (!result) {
            coin.setCoin(0);
            return;
        }

        // Fills the body held by the coin in place. Each call gives it a new random resource id.
        DirtyBody dirtyBody = coin.getDirtyBody();
        try {
            JSONObject actBody = new JSONObject();
            dirtyBody.setKeyField("userActivities");
            actBody.put("activityId", actResponse.getActId());
            actBody.put("playedAt", DateTimeHelper.getCurrentTime());
            dirtyBody.setBody(actBody);
            dirtyBody.setHttpMethod(HttpMethod.POST);
            dirtyBody.setSupportBatch(true);
            dirtyBody.setResourceId(UUID.randomUUID().toString());
            dirtyBody.setHttpUrl("user_activities");
            dirtyBody.setType("USERACTCLASSROOM");

            // Sets the batch key and coin amount by type: 2 uses the picture key, 1 and 4 share
            // the plain key, and 3 uses the speaking key. Any other type sets neither, leaving the
            // coin unchanged.
            switch (actResponse.getSingleResponseType()) {
                case 2:
                    dirtyBody.setBatchKeyField("singleResponsePicture");
                    coin.setCoin(CoinNum.MCQ_TapPic.toInt());
                    break;
                case 1:
                case 4:
                    dirtyBody.setBatchKeyField("singleResponse");
                    coin.setCoin(CoinNum.MCQ.toInt());
                    break;
                case 3:
                    dirtyBody.setBatchKeyField("singleResponseSpeaking");
                    coin.setCoin(CoinNum.MCQ_Speak.toInt());
                    break;
            }
        } catch (Exception e) {
            // If building the JSON body fails, for example in JSONObject.put, the coin is zeroed;
            // body fields set before the failure remain.
            e.printStackTrace();
            coin.setCoin(0);
        }
    }

    @Override
    public UserCoin getUserCoin() {
        // Created on first use and reused, so repeated calls share one instance.
        if (userCoin == null) {
            userCoin = new UserCoin();
        }
        return userCoin;
    }
}
