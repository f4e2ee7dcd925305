package app.core;

import android.content.ContentValues;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.List;

/**
 * The app database as the stores use it: list and first-row queries, saves keyed by the table's
 * key column, and the raw database.
 */
public class ApiConfig extends DatabaseHelper {

    ApiConfig(SQLiteDatabase database) {
        super(database);
    }

    public <T> List<T> query(BaseTable<T> table, String selection, String[] selectionArgs) {
        return query(table, selection, selectionArgs, null, null);
    }

    public <T> List<T> queryList(BaseTable<T> table, String selection, String[] selectionArgs) {
        return query(table, selection, selectionArgs);
    }

    public <T> List<T> select(BaseTable<T> table, String selection, String[] selectionArgs) {
        return query(table, selection, selectionArgs);
    }

    /**
     * Null when no row matches.
     */
    public <T> T queryFirst(BaseTable<T> table, String selection, String[] selectionArgs) {
        List<T> list = query(table, selection, selectionArgs, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Updates the row whose key column equals key, or inserts one when there is none.
     */
    public <T> void insertOrReplace(BaseTable<T> table, T entity, String key) {
        ContentValues values = table.toContentValues(entity);
        if (database.update(table.tableName, values, table.keyColumn + "=?", new String[]{key}) == 0) {
            database.insert(table.tableName, null, values);
        }
    }

    public <T> void upsert(BaseTable<T> table, T entity, String key) {
        insertOrReplace(table, entity, key);
    }

    public <T> void save(BaseTable<T> table, T entity, String key) {
        insertOrReplace(table, entity, key);
    }

    public <T> void update(BaseTable<T> table, T entity, String key) {
        insertOrReplace(table, entity, key);
    }

    public <T> int deleteById(BaseTable<T> table, String id) {
        return delete(table, new String[]{table.keyColumn}, new String[]{id});
    }

    public void clearTable(String tableName) {
        database.delete(tableName, null, null);
    }

    public DatabaseHelper openDatabase(boolean writable) {
        return this;
    }

    public DatabaseHelper getDatabase(boolean writable) {
        return this;
    }
}
