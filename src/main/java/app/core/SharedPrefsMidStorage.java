/*
 * Stores the mid JSON string in the app's default SharedPreferences and always opts in to
 * persistence. Reads and writes use the same key, the result of MidUtils.convert on an empty
 * string, and each locks on this instance.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

final class SharedPrefsMidStorage extends MidStorage {
    public SharedPrefsMidStorage(Context context) {
        super(context);
    }
    @Override
    protected final boolean shouldPersist() {
        return true;
    }
    @Override
    protected final String readMid() {
        synchronized (this) {
            Log.i("MID", "read mid from sharedPreferences");
            // Returns null when nothing has been written under the key yet.
            return PreferenceManager.getDefaultSharedPreferences(this.context)
                    .getString(MidUtils.convert(""), null);
        }
    }
    @Override
    protected final void writeMid(String mid) {
        synchronized (this) {
            Log.i("MID", "write mid to sharedPreferences");
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(MidUtils.convert(""), mid);
            // commit writes synchronously, so the value is stored before the lock is released.
            editor.commit();
        }
    }
}
