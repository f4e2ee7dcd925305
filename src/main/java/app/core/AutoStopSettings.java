/*
 * Keeps the recorder's auto-stop flag and its stored copy under "isAutoStop" in the app
 * preferences in step, and on init also sets the score colours from each user the session emits.
 */
package app.core;

import android.content.SharedPreferences;

import com.liulishuo.tydus.net.media.FLACRecorder;
import com.liulishuo.tydus.net.model.common.User;
import com.liulishuo.tydus.ui.widget.ScoreView;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AutoStopSettings {

    private static AutoStopSettings instance;

    /**
     * Lazily creates the single instance on the first call, and every later caller shares it.
     */
    public static AutoStopSettings getInstance() {
        if (null == instance) {
            instance = new AutoStopSettings();
        }
        return instance;
    }

    private AutoStopSettings() {
    }

    public void setAutoStop(boolean autoStop) {
        // The recorder changes at once, while apply() writes the preference asynchronously.
        FLACRecorder.setAutoStopEnabled(autoStop);
        SharedPreferences settings=PreferenceStore.getInstance(AppContext.getContext()).getPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isAutoStop",autoStop);
        editor.apply();

    }

    public boolean isAutoStop() {
        // Defaults to true when the flag was never stored.
        return PreferenceStore.getInstance(AppContext.getContext()).getPreferences().getBoolean("isAutoStop", true);
    }

    public void init() {
        // The recorder starts with the stored flag, as the settings switch shows it.
        FLACRecorder.setAutoStopEnabled(isAutoStop());
        // Each user emission, handled on the io scheduler, resets the colours, and a null user
        // leaves them unchanged.
        AppSession.getInstance().getUserObservable().observeOn(Schedulers.io()).subscribe(new Action1<User>() {
            @Override
            public void call(User user) {
                applyColor(user);
            }

            private void applyColor(User user) {
                if (null != user) {
                    // A preference value of 2 picks the first colour set, and any other value
                    // picks the second.
                    if (user.getConfig().getColorPreference() == 2) {
                        ScoreView.setColor(0xCC000000, 0xCCE69F00, 0xCC0072B2);
                    } else {
                        ScoreView.setColor(0xCCF61111, 0xCCFF9900, 0xCC3EC702);
                    }
                }
            }

        });
    }
}
