package app.core;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * The cursor of a raw query on the app database.
 */
public class DbCursor extends CursorWrapper {
    DbCursor(Cursor cursor) {
        super(cursor);
    }
}
