/*
 * Stores objects as Gson JSON strings in a private SharedPreferences file. getInstance shares one
 * store named "defaultstore", while the public constructor opens any other named file.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceStore {

    private SharedPreferences preferences;

    private static PreferenceStore instance;

    public PreferenceStore(Context context, String storeName) {
        preferences = context.getSharedPreferences(storeName,
                Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls ignore their argument and return the same
     * store.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context, "defaultstore");
        }

        return instance;
    }

    /**
     * commit writes synchronously and its result is ignored; a serialization error is printed and
     * nothing is written.
     */
    public void setObject(String key, Object obj) {
        SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.putString(key, new Gson().toJson(obj));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key reads as "", for which Gson returns null; a parse error is printed and null is
     * returned.
     */
    public <T> T getObject(String key, Class<T> classOfT) {
        try {
            return new Gson().fromJson(preferences.getString(key, ""), classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
