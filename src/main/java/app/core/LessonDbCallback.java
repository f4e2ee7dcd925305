package app.core;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Creates the DirtyBody table: the lessons' learning records waiting for upload. Its columns are
 * the ones DirtyBodyDao reads and writes.
 */
public class LessonDbCallback implements DbCallback {

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table DirtyBody (increasedid integer primary key autoincrement, type text, resourceid text, keyfield text, supportbatch integer, batchkeyfield text, body text, httpurl text, httpmethod integer )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
