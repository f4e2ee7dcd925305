/*
 * Hooks that receive an SQLCipher database to create or upgrade its schema.
 */
package app.core;

import net.sqlcipher.database.SQLiteDatabase;

public interface DbCallback {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

}
