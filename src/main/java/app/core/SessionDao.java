/*
 * Singleton mapper between Session objects and rows of the Session table, keyed on the id column
 * given to BaseTable. toContentValues writes id, title, classid, start and end times and price,
 * and fromCursor reads the same columns back from the cursor's current row.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.liulishuo.tydus.net.model.classgroup.Session;

public class SessionDao extends BaseTable<Session> implements BaseColumns {
    public static final String TAG = SessionDao.class.getName();

    public static final String[] columns = {_ID, "id", "title",
            "starttime", "endtime", "classid","price"};
    private static SessionDao instance = null;

    public static SessionDao getInstance() {
        if (null == instance) {
            instance = new SessionDao();
        }
        return instance;
    }

    /**
     * Public, so instances other than the getInstance singleton can be created.
     */
    public SessionDao() {
        this("Session", "id", columns);
    }

    protected SessionDao(String tableName, String keyColumn, String[] tableColumns) {
        super(tableName, keyColumn, tableColumns);
    }

    @Override
    public Session fromCursor(Cursor cursor) {
        // Returns null for a null or rowless cursor; otherwise the cursor must already be on the
        // row to read.
        if (null == cursor || 0 == cursor.getCount()) {
            Logger.log(this, "Cann't parse Cursor, bacause cursor is null or empty.");
            return null;
        }

        Session session = new Session();
        session.setClassId(cursor.getString(cursor.getColumnIndex("classid")));
        session.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        session.setId(cursor.getString(cursor.getColumnIndex("id")));
        session.setStartTime(cursor.getLong(cursor.getColumnIndex("starttime")));
        session.setEndTime(cursor.getLong(cursor.getColumnIndex("endtime")));
        // price holds cents as an integer; rows that existed before the upgrade in SchemaMigration
        // read 0 here from the column default.
        session.setPriceInCents(cursor.getInt(cursor.getColumnIndex("price")));

        return session;
    }

    @Override
    public ContentValues toContentValues(Session entity) {
        ContentValues newValues = new ContentValues();
        newValues.put("id", entity.getId());
        newValues.put("title", entity.getTitle());
        newValues.put("classid", entity.getClassId());
        newValues.put("starttime", entity.getStartTime());
        newValues.put("endtime", entity.getEndTime());
        newValues.put("price", entity.getPriceInCents());

        return newValues;
    }
}
