package app.core;

import android.app.Activity;

public class ActivityUtils {
    /**
     * True while the activity is being stopped only to be recreated, e.g. on rotation.
     */
    public static boolean isChangingConfig(Activity activity) {
        return activity.isChangingConfigurations();
    }
}
