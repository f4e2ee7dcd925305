/*
 * Full-screen-sized progress overlay whose optional message line stays hidden until setText
 * receives non-empty text. Instances come only from the create factories, which pick a dialog
 * theme; the constructor inflates the layout at the size of the display. show and dismiss each set
 * a fade animation through applyWindowEffect before delegating. The first show also shifts the
 * window's y offset once, guarded by firstShow.
 */
package app.core;

import com.liulishuo.tydus.R;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ProgressHudDialog extends BaseDialog {

    private TextView hudMessage;
    /**
     * Guards the one-time vertical offset in show, so later shows skip it.
     */
    private boolean firstShow = true;
    private Context mContext;

    /**
     * Regular-theme dialog made non-cancelable, so back presses and outside touches do not close
     * it; the two-argument factory leaves cancelability at the Dialog default.
     */
    public static ProgressHudDialog create(Context context) {
        ProgressHudDialog pd = create(context, false);
        pd.setCancelable(false);
        return pd;
    }

    public static ProgressHudDialog create(Context context,
                                           boolean fullScreen) {
        if (fullScreen)
            return new ProgressHudDialog(context,
                    R.style.Engzo_Dialog_Full);
        else
            return new ProgressHudDialog(context,
                    R.style.Engzo_Dialog);
    }

    private ProgressHudDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so its size comes from the explicit layout params below, which
        // use the display's full width and height in pixels.
        View contentView = mInflater.inflate(R.layout.progress_hud, null);
        hudMessage = (TextView) contentView.findViewById(R.id.message_text);
        hudMessage.setVisibility(View.GONE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        outMetrics = mContext.getApplicationContext().getResources()
                .getDisplayMetrics();
        setContentView(contentView, new ViewGroup.LayoutParams(
                outMetrics.widthPixels,
                outMetrics.heightPixels));
    }

    /**
     * Null or empty text hides the message line instead of showing a blank one.
     */
    public void setText(String s) {
        if (!TextUtils.isEmpty(s)) {
            hudMessage.setText(s);
            hudMessage.setVisibility(View.VISIBLE);
        } else {
            hudMessage.setVisibility(View.GONE);
        }

    }

    @Override
    public void show() {
        // The effect zeroes x and y before the first-show offset is applied, so that offset is
        // measured from zero.
        applyWindowEffect(this, R.anim.effect_fade_in);
        super.show();
        if (firstShow) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            outMetrics = mContext.getApplicationContext().getResources()
                    .getDisplayMetrics();
            int height = outMetrics.heightPixels;
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            // Example: on a display 1920 pixels tall, the y offset drops by 96.
            lp.y -= height / 20;
            this.getWindow().setAttributes(lp);
            firstShow = false;
        }
    }

    @Override
    public void dismiss() {
        // The fade-out is set before dismissing so that the window leaves with that animation.
        applyWindowEffect(this, R.anim.effect_fade_out);
        super.dismiss();
    }

    /**
     * Sets the window's animation style, resets its x and y offsets to 0, and pushes the changed
     * attributes through onWindowAttributesChanged; it works on any dialog passed in.
     */
    public void applyWindowEffect(Dialog dialog, int animId) {
        Window window = dialog.getWindow();
        window.setWindowAnimations(animId);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        dialog.onWindowAttributesChanged(params);
    }
}
