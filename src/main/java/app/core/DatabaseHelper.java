package app.core;

import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes model objects through their BaseTable, and runs raw SQL, on the app database.
 */
public class DatabaseHelper {
    final SQLiteDatabase database;

    DatabaseHelper(SQLiteDatabase database) {
        this.database = database;
    }

    public <T> long insert(BaseTable<T> table, T entity) {
        return database.insert(table.tableName, null, table.toContentValues(entity));
    }

    /**
     * Deletes the rows in which each of the columns equals the value at the same index.
     */
    public <T> int delete(BaseTable<T> table, String[] columns, String[] values) {
        StringBuilder where = new StringBuilder();
        for (String column : columns) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append(column).append("=?");
        }
        return database.delete(table.tableName, where.toString(), values);
    }

    /**
     * A null selection matches every row; orderBy and limit may be null.
     */
    public <T> List<T> query(BaseTable<T> table, String selection, String[] selectionArgs, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        Cursor cursor = database.query(table.tableName, table.columns, selection, selectionArgs, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(table.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public DbCursor rawQuery(String sql, String[] selectionArgs) {
        return new DbCursor(database.rawQuery(sql, selectionArgs));
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
