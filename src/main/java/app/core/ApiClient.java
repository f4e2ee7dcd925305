package app.core;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import java.util.List;

/**
 * Opens the app's SQLCipher database. Each module's DbCallback creates and upgrades its own
 * tables; a null callback (from a plugin that did not load) is skipped.
 */
public class ApiClient extends SQLiteOpenHelper implements DatabaseProvider {
    // Version 2 added Session.price (SchemaMigration).
    private static final int VERSION = 2;

    private final List<DbCallback> callbacks;
    private final ApiConfig config;

    public ApiClient(Context context, List<DbCallback> callbacks) {
        super(context, "tydus.db", null, VERSION);
        this.callbacks = callbacks;
        SQLiteDatabase.loadLibs(context);
        config = new ApiConfig(getWritableDatabase(AppInfo.getDeviceId(context)));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DbCallback callback : callbacks) {
            if (callback != null) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DbCallback callback : callbacks) {
            if (callback != null) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }
        }
    }

    public ApiConfig getConfig() {
        return config;
    }

    @Override
    public DatabaseHelper getDatabase() {
        return config;
    }
}
