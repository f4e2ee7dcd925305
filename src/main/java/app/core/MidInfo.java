/*
 * Holds the mid record (ui, mc, mid, ts) and converts it to and from JSON text. parse fills a
 * fresh instance, and toString gives the text that MidStorage saves.
 */
package app.core;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class MidInfo {
    /**
     * These defaults stay in place when a field is missing or null in the parsed JSON: ui and mc
     * null, mid "0", ts 0.
     */
    String ui = null;
    String mc = null;
    String mid = "0";
    long ts = 0L;
    
    private JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            MidUtils.putField(obj, "ui", ui);
            MidUtils.putField(obj, "mc", mc);
            MidUtils.putField(obj, "mid", mid);
            obj.put("ts", ts);
        } catch (JSONException e) {
            Log.w("MID", e);
        }
        return obj;
    }
    
    static MidInfo parse(String json) {
        MidInfo midInfo = new MidInfo();
        // Invalid input gives an instance with the default values rather than null.
        if (!MidUtils.isValid(json)) {
            return midInfo;
        }
        try {
            JSONObject obj = new JSONObject(json);
            if (!obj.isNull("ui")) {
                midInfo.ui = obj.getString("ui");
            }
            if (!obj.isNull("mc")) {
                midInfo.mc = obj.getString("mc");
            }
            if (!obj.isNull("mid")) {
                midInfo.mid = obj.getString("mid");
            }
            if (!obj.isNull("ts")) {
                midInfo.ts = obj.getLong("ts");
            }
        } catch (JSONException e) {
            // A failure part way through keeps the fields read before it, so the result can be
            // partly filled.
            Log.w("MID", e);
        }
        return midInfo;
    }
    
    public final String getMid() {
        return mid;
    }
    
    @Override
    public final String toString() {
        return toJson().toString();
    }
}
