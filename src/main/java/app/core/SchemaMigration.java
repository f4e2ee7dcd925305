/*
 * Database callback that creates the UserKlass and Session tables, whose text _id keys replace
 * rows on conflict. Upgrading from below version 2 adds Session's integer price column with
 * default 0; new databases get price directly.
 */
package app.core;

import net.sqlcipher.database.SQLiteDatabase;

public class SchemaMigration implements DbCallback {

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table UserKlass (_id text primary key on conflict replace, id text ,title text, coverurl text , course text )");
        db.execSQL("create table Session (_id text primary key on conflict replace, id text ,title text, classid text , starttime integer, price integer, endtime integer )");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2){addPriceColumn(db);}
    }

    private void addPriceColumn(SQLiteDatabase db){
        db.execSQL(String.format("alter table %s add %s %s default 0", "Session",
         "price","integer"));
    }
}
