/*
 * Creates the SQLCipher tables for class announcements, class members and live rooms through the
 * DbCallback hooks. Each table pairs an autoincrement _id with a classid and etag, and stores its
 * nested data as text.
 */
package app.core;

import net.sqlcipher.database.SQLiteDatabase;

public class ClassroomSchema implements DbCallback {


    @Override
    public void onCreate(SQLiteDatabase db) {
        String announcementSql = "create table Announcement (" +
                "_id integer primary key autoincrement, " +
                "classid text, " +
                "etag text, " +
                "allread integer, " +
                "announcements text "+
                "  )";
        db.execSQL(announcementSql);

        // The members column holds a serialized member list as one text value.
        String classmemberSql = "create table ClassMember (" +
                "_id integer primary key autoincrement, " +
                "classid text, " +
                "etag text, " +
                "members text "+
                "  )";
        db.execSQL(classmemberSql);

        // The column names here must match LiveRoomDao.columns and the keys it reads and writes.
        // The training room and teachers are kept as JSON text.
        String liveRoomSql = "create table LiveRoom (" +
                "_id integer primary key autoincrement, " +
                "classid text, " +
                "etag text, " +
                "capacity integer, " +
                "trainingroom text, "+
                "teachers text "+
                "  )";
        db.execSQL(liveRoomSql);
    }




    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
