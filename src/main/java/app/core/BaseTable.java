package app.core;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Maps one model class to one table: the table's name, the column that keys a row and the columns
 * that are read back.
 */
public abstract class BaseTable<T> {
    final String tableName;
    final String keyColumn;
    final String[] columns;

    protected BaseTable(String tableName, String keyColumn, String[] columns) {
        this.tableName = tableName;
        this.keyColumn = keyColumn;
        this.columns = columns;
    }

    public abstract T fromCursor(Cursor cursor);

    public abstract ContentValues toContentValues(T entity);
}
