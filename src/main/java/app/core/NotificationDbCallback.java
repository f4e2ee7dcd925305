package app.core;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The notification module keeps no table: its push info lives in preferences.
 */
public class NotificationDbCallback implements DbCallback {

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
