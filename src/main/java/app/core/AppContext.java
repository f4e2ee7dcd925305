package app.core;

import android.content.Context;

import com.liulishuo.tydus.app.MyApplication;

/**
 * The application context, for code that has no other.
 */
public class AppContext {
    public static Context getContext() {
        return MyApplication.getApplication();
    }
}
