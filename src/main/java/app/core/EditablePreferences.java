/*
 * Contract for exposing shared preferences together with their editor and a step that commits an
 * editor.
 */
package app.core;

import android.content.SharedPreferences;

public interface EditablePreferences {
    SharedPreferences.Editor edit();
    SharedPreferences getPrefs();
    boolean commit(SharedPreferences.Editor editor);
}
