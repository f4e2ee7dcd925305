package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

class DeviceUtil {
    /**
     * True when the user has restricted the app's background data (Data Saver).
     */
    static boolean isRestricted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }
}
