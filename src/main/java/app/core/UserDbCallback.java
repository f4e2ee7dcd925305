package app.core;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Creates the DownloadInfo table: the packages the user has downloaded. Its columns are the ones
 * DownloadInfoMapper reads and writes.
 */
public class UserDbCallback implements DbCallback {

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table DownloadInfo (_id integer primary key autoincrement, url text, title text, subtitle text, downloadunitid text, downloadcourseid text, size integer, downloadtype text, language text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
