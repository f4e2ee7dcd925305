/*
 * Helpers for combining JSON objects and for packing an encrypted payload with its signature into
 * one length-prefixed string.
 */
package app.core;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * merge two json objects
     */
    public static JSONObject merge(JSONObject a, JSONObject b) {
        JSONObject result = new JSONObject();
        try {
            // Keys from b are copied after a, so b's value wins on duplicates; a null argument is
            // skipped.
            JSONObject[] arr = {a, b};
            for (JSONObject tmp : arr) {
                if (tmp == null) continue;
                for (Iterator<String> iter = tmp.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    result.put(key, tmp.get(key));
                }
            }
        } catch (JSONException e) {
            // On failure the keys copied so far are still returned.
            ExceptionLogger.log(e);
        }
        return result;
    }


    /**
     * Packs the encrypted input and its signature, each prefixed by its length as 8 hex digits.
     */
    public static String pack(String input, String secretKey) {
        String encrted = CipherUtils.encrypt(input, CipherKeys.DEFAULT_KEY);
        String sign = DesCipher.encrypt(input, secretKey);
        // Each length is uppercase hex padded to 8 digits, so a 26-character ciphertext gets the
        // prefix 0000001A.
        String format = "%08X%s%08X%s";
        String output = String.format(
                Locale.getDefault(),
                format,
                encrted.length(),
                encrted,
                sign.length(),
                sign);
        return output;
    }
}
