/*
 * Lenient JSONObject getters: any exception, including a missing key, a mistyped value or a null
 * object, yields 0 or an empty string.
 */
package app.core;

import org.json.JSONObject;

public class SafeJson {

    public static int getIntOrZero(JSONObject json, String key) {
        int i = 0;
        try {
            i = json.getInt(key);
        } catch (Exception e) {
        }
        return i;
    }

    public static String getStringOrEmpty(JSONObject json, String key) {
        String s = "";
        try {
            s = json.getString(key);
            // A literal text null also maps to empty.
            if (s.compareTo("null") == 0) {
                s = "";
            }
        } catch (Exception e1) {
        }
        return s;
    }
}
