package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.liulishuo.scorer.lure.model.LureInfo;

/**
 * Reads the scorer's report of an act scored whole (what was recognised among its answers).
 */
public class LureParser {

    /**
     * Null when there is no report or it is not one.
     */
    public static LureInfo parseLure(String report) {
        try {
            return new Gson().fromJson(report, LureInfo.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
