package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

/**
 * The UMS collector's settings from its remote config, kept in preferences. Intervals are in
 * milliseconds; until a config arrives there is no host, batches go every 60 s and heartbeats
 * every 300 s.
 */
class OnlineSettings {
    private final SharedPreferences prefs;
    private final boolean debug;

    OnlineSettings(Context context) {
        prefs = context.getSharedPreferences("ums_online_settings", Context.MODE_PRIVATE);
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    boolean isDebug() {
        return debug;
    }

    /**
     * The user id of events sent without a logged-in user.
     */
    String getDefaultUserId() {
        return "0";
    }

    String getHost() {
        return prefs.getString("host", "");
    }

    void setHost(String host) {
        prefs.edit().putString("host", host).commit();
    }

    /**
     * Batches and heartbeats are posted under the host.
     */
    String getPostUrl() {
        return getHost() + "/events";
    }

    void setBatchSize(int size) {
        prefs.edit().putInt("batch_size", size).commit();
    }

    long getUploadInterval() {
        return prefs.getLong("batch_interval", 60 * 1000L);
    }

    void setBatchInterval(long interval) {
        prefs.edit().putLong("batch_interval", interval).commit();
    }

    long getHeartBeatInterval() {
        return prefs.getLong("heartbeat_interval", 300 * 1000L);
    }

    void setHeartBeatInterval(long interval) {
        prefs.edit().putLong("heartbeat_interval", interval).commit();
    }

    boolean isStopped() {
        return prefs.getBoolean("stop", false);
    }

    void setStopped(boolean stopped) {
        prefs.edit().putBoolean("stop", stopped).commit();
    }

    boolean isHeartBeatStopped() {
        return prefs.getBoolean("stop_heartbeat", false);
    }

    void setHeartBeatStopped(boolean stopped) {
        prefs.edit().putBoolean("stop_heartbeat", stopped).commit();
    }
}
