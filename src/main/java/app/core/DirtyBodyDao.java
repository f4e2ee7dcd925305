/*
 * Singleton mapper that converts DirtyBody objects to and from rows of the DirtyBody table, with
 * resourceid as the key column passed to BaseTable. toContentValues writes each field as a column
 * value and fromCursor reads them back from the cursor's current row. Booleans are stored as 1 or
 * 0, the body as JSON text and the HTTP method as an integer code.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.liulishuo.tydus.net.integration.dirtybody.HttpMethod;

import org.json.JSONObject;

public class DirtyBodyDao extends BaseTable<DirtyBody> implements BaseColumns {
    public static final String TAG = DirtyBodyDao.class.getName();

    /**
     * Column names for the table; they must match the names used in fromCursor and
     * toContentValues.
     */
    public static final String[] columns = {
            "increasedid",
            "type", "resourceid",
            "keyfield",
            "supportbatch", "batchkeyfield",
            "body", "httpurl", "httpmethod"};
    private static DirtyBodyDao instance = null;

    public static DirtyBodyDao getInstance() {
        if (null == instance) {
            instance = new DirtyBodyDao();
        }
        return instance;
    }

    private DirtyBodyDao() {
        this("DirtyBody", "resourceid", columns);
    }

    protected DirtyBodyDao(String tableName, String keyColumn, String[] tableColumns) {
        super(tableName, keyColumn, tableColumns);
    }

    @Override
    public DirtyBody fromCursor(Cursor cursor) {
        // Returns null rather than reading from a cursor with no rows; otherwise the cursor must
        // already be positioned on the row to read.
        if (null == cursor || 0 == cursor.getCount()) {
            Logger.log(this, "Cann't parse Cursor, bacause cursor is null or empty.");
            return null;
        }

        DirtyBody dirtyBody = new DirtyBody();
        try {
            dirtyBody.setIncreasedId(
                    cursor.getLong(cursor.getColumnIndex("increasedid")));
            dirtyBody.setType(cursor.getString(cursor.getColumnIndex("type")));
            dirtyBody.setResourceId(
                    cursor.getString(cursor.getColumnIndex("resourceid")));
            dirtyBody.setKeyField(
                    cursor.getString(cursor.getColumnIndex("keyfield")));
            // Only the exact value 1 reads as true, matching the 1 or 0 written by
            // toContentValues.
            dirtyBody.setSupportBatch(
                    cursor.getInt(cursor.getColumnIndex("supportbatch")) == 1);
            dirtyBody.setBatchKeyField(
                    cursor.getString(cursor.getColumnIndex("batchkeyfield")));
            dirtyBody.setBody(new JSONObject(
                    cursor.getString(cursor.getColumnIndex("body"))));
            dirtyBody.setHttpUrl(cursor.getString(cursor.getColumnIndex("httpurl")));
            dirtyBody.setHttpMethod(HttpMethod.valueOf(
                    cursor.getInt(cursor.getColumnIndex("httpmethod"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirtyBody;
    }

    @Override
    public ContentValues toContentValues(DirtyBody entity) {
        final ContentValues newValues = new ContentValues();
        newValues.put("type", entity.getType());
        newValues.put("resourceid", entity.getResourceId());
        newValues.put("keyfield", entity.getKeyField());
        newValues.put("batchkeyfield", entity.getBatchKeyField());
        newValues.put("supportbatch", entity.isSupportBatch() ? 1 : 0);
        newValues.put("body", entity.getBody().toString());
        newValues.put("httpurl", entity.getHttpUrl());
        newValues.put("httpmethod", entity.getHttpMethod().toInt());
        return newValues;
    }
}
