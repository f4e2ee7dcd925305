package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.liulishuo.tydus.R;

/**
 * The banner that opens a quiz: it grows in and fades out over the screen, then closes and tells
 * its callback.
 */
public class QuizDialog extends BaseDialog {
    private Callback callback;

    public interface Callback {
        void onAnimationEnd();
    }

    public static QuizDialog create(Context context) {
        return new QuizDialog(context);
    }

    private QuizDialog(Context context) {
        super(context, R.style.Engzo_Dialog);
        setCancelable(false);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        TextView banner = new TextView(mContext);
        banner.setGravity(Gravity.CENTER);
        banner.setTextSize(32);
        banner.setTextColor(mContext.getResources().getColor(R.color.fc_fff));
        banner.setText(R.string.course_quiz_start);
        setContentView(banner);
        super.show();
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(ObjectAnimator.ofFloat(banner, "scaleX", 0.5f, 1f).setDuration(400),
                ObjectAnimator.ofFloat(banner, "alpha", 1f, 0f).setDuration(600));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        set.start();
    }
}
