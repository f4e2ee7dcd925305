/*
 * Holds the classroom activity, its response and the feedback callback for subclasses, and picks
 * the right and wrong icon resources at construction. It reads the current user's config from the
 * shared AppSession, so the icon fields reflect the user's color preference at the moment the
 * object is built.
 */
package app.core;

import com.liulishuo.tydus.function.course.activity.ClassroomActivity;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.tydus.net.model.course.ActSingleResponse;

public abstract class ActivityFeedbackBase {

    protected int rightIconRes = ResourceIds3.DrawableRes.icon_right_g_s;
    protected int wrongIconRes=ResourceIds3.DrawableRes.icon_wrong_r_s;
    protected ClassroomActivity activity;
    protected ActSingleResponse response;
    protected ActSingleCallback feedbackListener;

    public ActivityFeedbackBase(ClassroomActivity activity, ActSingleResponse response, ActSingleCallback feedbackListener) {
        this.activity = activity;
        this.response=response;
        this.feedbackListener=feedbackListener;
        User currentUser=AppSession.getInstance().getCurrentUser();
        // A missing user or config makes the constructor return early, leaving the green and red
        // icons from the field initializers.
        if (currentUser==null){
            return;
        }
        if (currentUser.getConfig()==null){
            return;
        }
        // Color preference 2 switches to the blue/yellow icon set
        if (AppSession.getInstance().getCurrentUser().getConfig().getColorPreference() == 2) {
            rightIconRes = ResourceIds3.DrawableRes.icon_right_b_s;
            wrongIconRes = ResourceIds3.DrawableRes.icon_wrong_y_s;
        } else {
            rightIconRes = ResourceIds3.DrawableRes.icon_right_g_s;
            wrongIconRes = ResourceIds3.DrawableRes.icon_wrong_r_s;
        }

    }


}
