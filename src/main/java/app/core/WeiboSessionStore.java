package app.core;

import android.content.Context;

/**
 * Keeps the last Weibo session in its own preferences file.
 */
public class WeiboSessionStore {
    private static final String PREFERENCES_NAME = "weibo_session";

    public static void save(Context context, AuthSession session) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("uid", session.getUid())
                .putString("access_token", session.getToken())
                .putLong("expires_time", session.getExpiresTime())
                .commit();
    }

    public static void clear(Context context) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
