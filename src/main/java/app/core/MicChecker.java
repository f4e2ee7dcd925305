package app.core;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.liulishuo.frame.activity.BaseFragmentActivity;

/**
 * Whether the app may record from the microphone, and the request for it.
 */
public class MicChecker {
    private static final int REQUEST_MIC = 1;

    public static boolean isAvailable() {
        return ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestMicPermission(BaseFragmentActivity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_MIC);
    }
}
