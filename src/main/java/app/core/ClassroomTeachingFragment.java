/*
 * Renders one teaching step of a classroom lesson from an ActTeaching passed in its arguments. On
 * view creation it registers page tracking, inflates the layout and fills optional video, audio,
 * HTML text and picture sections, hiding each one whose source field is empty. It then sets the
 * content margin, shows a divider if the first draw finds the scroll and content heights differ,
 * enables the host's next button, and prepares a playback upload record inside a lazily created
 * UserCoin that it also exposes as a CoinProvider. Any video is paused when the fragment pauses.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.tydus.center.ui.widget.NormalAudioPlayerView;
import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.function.course.model.CoinNum;
import com.liulishuo.tydus.function.course.model.UserCoin;
import com.liulishuo.tydus.net.integration.dirtybody.HttpMethod;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActTeaching;
import com.liulishuo.tydus.ui.widget.StretchImageView;
import com.liulishuo.tydus.ui.widget.StretchVideoView;

import java.util.UUID;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class ClassroomTeachingFragment extends BaseFragment implements CoinProvider {

    private ActTeaching teaching;
    private ClassroomActivity classroomActivity;

    private StretchVideoView videoView;// 视频播放的view
    private View playVideoView;// 播放视频的按钮

    /**
     * The act is stored under "extrakey_act", and onCreateView reads it back by that same key
     * without a null check, so fragments must be built through this method and both keys kept
     * identical.
     */
    public static ClassroomTeachingFragment newInstance(ActTeaching teaching) {
        ClassroomTeachingFragment fragment = new ClassroomTeachingFragment();
        Bundle args = new Bundle();
        args.putSerializable("extrakey_act", teaching);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast fails with ClassCastException for any other host; bindViews later relies on
        // this reference for the audio controller, next button and tips.
        classroomActivity = (ClassroomActivity) getActivity();
        teaching = (ActTeaching) getArguments().getSerializable("extrakey_act");

        // Runs after teaching is read because every parameter comes from it, and it also needs
        // CourseManager to hold a current course.
        setPage(EventConstants.PAGE_CATEGORY_CLASSROOM, "classroom_teaching",
                new EventParam("class_id", CourseManager.getInstance().getCourse().getClassId()),
                new CourseIdParam(teaching.getCourseId()),
                new UnitIdParam(teaching.getUnitId()),
                new LessonIdParam(teaching.getLessonId()),
                new ActIdFilter(teaching.getActId()));

        View view = inflater.inflate(ResourceIds3.LayoutRes.course_act_teaching, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // videoView and playVideoView are assigned only when the act has a video, so a null here
        // just means there is no video section.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public UserCoin getUserCoin() {
        // Created on first call; uploadPlayback goes through this method too, so coin callers and
        // the upload record share one instance.
        if (userCoin == null) {
            userCoin = new UserCoin();
        }
        return userCoin;
    }
    private UserCoin userCoin;

    /**
     * 初始化控件
     *
     * @param view
     */
    private void bindViews(View view) {
        // 视频相关控件
        final View videoLayout = view.findViewById(ResourceIds3.IdRes.video_layout);
        if (!TextUtils.isEmpty(teaching.getVideo())) {
            videoLayout.setVisibility(View.VISIBLE);
            videoView = (StretchVideoView) view.findViewById(ResourceIds3.IdRes.video_view);
            videoView.setVisibility(View.VISIBLE);
            MediaController mediaController = new MediaController(activity);
            mediaController.setMediaPlayer(videoView);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);

            // For path "lesson" and video "intro.mp4" this yields "lesson/intro.mp4"; unlike audio
            // and picture, it is not built with Act.getFilePath.
            String path = String.format("%s/%s", teaching.getPath(), teaching.getVideo());
            videoView.setVideoPath(path);

            playVideoView = view.findViewById(ResourceIds3.IdRes.playvideo_view);
            playVideoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Playback begins only on this tap, which also hides the play button; nothing
                    // in this class makes the button visible again.
                    trackEvent("click_video_play");
                    videoView.start();
                    videoView.requestFocus();
                    playVideoView.setVisibility(View.GONE);
                }
            });
        } else {
            videoLayout.setVisibility(View.GONE);
        }

        // 语音组件
        NormalAudioPlayerView audioLayout = (NormalAudioPlayerView) view.findViewById(ResourceIds3.IdRes.auidoplayer);
        if (!TextUtils.isEmpty(teaching.getAudio())) {
            audioLayout.setVisibility(View.VISIBLE);
            audioLayout.setController(classroomActivity.getAudioController(), null);
            audioLayout.setAudioUrl(Act.getFilePath(teaching, teaching.getAudio()));
            audioLayout.setUms(this);
        } else {
            audioLayout.setVisibility(View.GONE);
        }

        // 内容部分
        TextView descTv = (TextView) view.findViewById(ResourceIds3.IdRes.desc_text);
        if (!TextUtils.isEmpty(teaching.getText())) {
            descTv.setVisibility(View.VISIBLE);
            // If Html.fromHtml throws, the raw markup is shown as plain text instead.
            try {
                descTv.setText(Html.fromHtml(teaching.getText()));
            } catch (Exception ex) {
                descTv.setText(teaching.getText());
                ex.printStackTrace();
            }
        } else {
            descTv.setVisibility(View.GONE);
        }

        // 图片内容，加载失败时改用拉伸图片控件
        View imgLayout = view.findViewById(ResourceIds3.IdRes.picture_layout);
        if (!TextUtils.isEmpty(teaching.getPicture())) {
            GifImageView contentImg = (GifImageView) view.findViewById(ResourceIds3.IdRes.picture_image);
            StretchImageView contentStreachImg = (StretchImageView) view.findViewById(ResourceIds3.IdRes.stretch_image_view);
            imgLayout.setVisibility(View.VISIBLE);

            try {
                // Any Throwable while building the GIF drawable, not just an Exception, sends
                // control to the fallback, which loads the same file into the stretch view through
                // ImageLoader.
                AnimatedGifDrawable d = new AnimatedGifDrawable(activity.getContentResolver(), Uri.parse("file:///" + Act.getFilePath(teaching, teaching.getPicture())));
                contentImg.setImageDrawable(d);
                contentStreachImg.setVisibility(View.GONE);
            } catch (Throwable ex) {
                imgLayout.setVisibility(View.GONE);
                contentStreachImg.setVisibility(View.VISIBLE);
                ImageLoader.display(contentStreachImg, Act.getFilePath(teaching, teaching.getPicture()));
            }
        } else {
            imgLayout.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) view.findViewById(ResourceIds3.IdRes.frame_layout).getLayoutParams();
        // The bottom margin is 64dp without the audio player and 156dp with it; the params are
        // changed in place, and the change takes effect at the first layout because the view is
        // not attached yet.
        if (audioLayout.getVisibility() == View.GONE) {
            contentLp.setMargins(0, 0, 0, DensityUtils.dpToPx(64.0F));
        } else {
            contentLp.setMargins(0, 0, 0, DensityUtils.dpToPx(156.0F));
        }

        // 滑动的分割线
        final View divView = view.findViewById(ResourceIds3.IdRes.div_view);
        divView.setVisibility(View.GONE);
        final View contentLayout = view.findViewById(ResourceIds3.IdRes.content_layout);
        final View contentScroll = view.findViewById(ResourceIds3.IdRes.content_scroll);
        // The listener removes itself on its first call, so the height check runs only once, and
        // returning true lets that draw go ahead.
        contentScroll.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                contentScroll.getViewTreeObserver().removeOnPreDrawListener(this);

                if (contentScroll.getMeasuredHeight() != contentLayout.getMeasuredHeight()) {
                    divView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // The next button is enabled at once, without waiting for any media to play; tips are set
        // only when pbTips is non-empty.
        classroomActivity.setNextButtonVisible(true, this);
        if (!TextUtils.isEmpty(teaching.getPbTips())) {
            classroomActivity.setTipsText(teaching.getPbTips());
        }
        // Runs on every view creation, so a recreated view rewrites the same record with a new
        // time and a new random resource id.
        uploadPlayback();// 上传回放
    }

    /**
     * 准备上传回放记录，并设置回放积分
     */
    private void uploadPlayback() {
        UserCoin userCoin = getUserCoin();
        DirtyBody dirtyBody = userCoin.getDirtyBody();
        try {
            JSONObject obj = new JSONObject();
            // All fields go onto the DirtyBody owned by the shared UserCoin; the body sent is
            // {"activityId": actId, "playedAt": current time}.
            dirtyBody.setKeyField("userActivities");
            obj.put("activityId", teaching.getActId());
            obj.put("playedAt", DateTimeHelper.getCurrentTime());
            dirtyBody.setBody(obj);
            dirtyBody.setHttpMethod(HttpMethod.POST);
            dirtyBody.setSupportBatch(true);
            dirtyBody.setBatchKeyField("video");// 根据此key进行决定是否合并数据
            dirtyBody.setResourceId(UUID.randomUUID().toString());
            dirtyBody.setHttpUrl("user_activities");// 上传到目标地址
            dirtyBody.setType("USERACTCLASSROOM");
            // 设置回放积分
            userCoin.setCoin(CoinNum.Teaching.toInt());
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while filling the record, such as a JSONException from put, sets the award
            // to 0; the Teaching coin is set only after every field has succeeded.
            userCoin.setCoin(0);
        }
    }

}
