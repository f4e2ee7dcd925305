/*
 * Creates the five course tables in a new SQLCipher database: course and unit metadata, acts, and
 * per-user course and unit progress. Column names here must match those used by CourseDao, UnitDao
 * and ActDao.
 */
package app.core;

import net.sqlcipher.database.SQLiteDatabase;

public class CourseDbCreator implements app.core.DbCallback {

    /**
     * Each table gets an autoincrement _id; the ids the DAOs key on, such as id and actid, are
     * plain text columns with no unique constraint.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建课程表
        db.execSQL("create table Course (_id integer primary key autoincrement, id text, title text, translatedtitle text, description text, copyrightinfo text, publishedat integer, updatedAt integer, coverurl text, levelofdifficulty integer, diamondprice integer, unitscount integer, lessonscount integer, language text, classid text  )");
        // 创建Unit表
        db.execSQL("create table Unit (_id integer primary key autoincrement, id text, title text, translatedtitle text, description text , coverurl text,  trial text,  packageurl text,  packagesize integer,  courseid text,  lessons text   )");
        // 创建Act表
        db.execSQL("create table Act (_id integer primary key autoincrement, courseid text, unitid text, lessonid text, actid text, acttype integer, itemorder integer, data text  )");
        // 创建UserCourse表
        db.execSQL("create table UserCourse (_id integer primary key autoincrement, courseid text, finishedlessonscount integer, paid integer, lastplayedat integer, language text  )");
        // 创建UserUnit表
        db.execSQL("create table UserUnit (_id integer primary key autoincrement, courseid text, unitid text, finishedlessons text, userlessons text  )");
    }

    /**
     * Runs on a database version change and leaves every existing table as it was.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }
}
