package app.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * What OnlineManager needs from the collector that owns it (UmsAgent).
 */
interface UploadConfig {
    Context getContext();

    /**
     * The directory of the archived event files waiting for upload.
     */
    String getCachePath();

    /**
     * The body of a heartbeat.
     */
    JSONObject getHeartBeatInfo();

    /**
     * The address of the remote config (OnlineManager adds ?platform=android).
     */
    String getConfigUrl();

    /**
     * The address to report a failed upload to, or "" for none.
     */
    String getDependValue(UploadResult result);
}
