/*
 * Holds one tracking record and renders it through toString as a JSON string with the short keys
 * ui, mc, mid, aid, ts and ver. The state is kept beside the record, set by the constructor or by
 * markCompleted, and is not written into the JSON.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackingEvent {

    private String userId = null;
    private String messageCode = null;
    private String appId = null;
    private String machineId = "0";
    private int version = 0;
    /**
     * Defaults to 0, which is also its value after the no-argument constructor; markCompleted sets
     * it to 1.
     */
    private int state;
    private long timestamp = 0;

    public TrackingEvent() {
    }

    public TrackingEvent(String userId, String messageCode, int state) {
        this.userId = userId;
        this.messageCode = messageCode;
        this.state = state;
    }

    private JSONObject toJson() {
        final JSONObject json = new JSONObject();
        // A JSONException from any put is swallowed, so keys written before the failure remain and
        // the later ones are absent from the returned object.
        try {
            JsonHelper2.putString(json ,"ui", userId);
            JsonHelper2.putString(json ,"mc", messageCode);
            JsonHelper2.putString(json ,"mid", machineId);
            JsonHelper2.putString(json ,"aid", appId);
            json.put("ts", timestamp);
            json.put("ver", version);
        } catch (JSONException ignore) {
        }
        return json;
    }

    public final String getUserId() {
        return userId;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }

    public final void markCompleted() {
        this.state= 1;
    }

    public final int getState() {
        return state;
    }

    public final String getMessageCode() {
        return messageCode;
    }

}
