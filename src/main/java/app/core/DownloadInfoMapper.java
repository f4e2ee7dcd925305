package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.liulishuo.tydus.center.block.download.model.DownloadInfo;

/**
 * Maps DownloadInfo to the "DownloadInfo" table keyed by "url". The table's creator must use
 * these column names; DownloadInfoStore queries "downloadcourseid" and deletes by "url".
 */
public class DownloadInfoMapper extends BaseTable<DownloadInfo> implements BaseColumns {

    public static final String[] COLUMNS = new String[]{_ID, "url", "title", "subtitle",
            "downloadunitid", "downloadcourseid", "size", "downloadtype", "language"};
    private static DownloadInfoMapper instance = null;

    public static DownloadInfoMapper getInstance() {
        if (instance == null) {
            instance = new DownloadInfoMapper();
        }
        return instance;
    }

    private DownloadInfoMapper() {
        super("DownloadInfo", "url", COLUMNS);
    }

    @Override
    public DownloadInfo fromCursor(Cursor cursor) {
        // Reads the row the cursor is on; the caller positions it.
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        }
        DownloadInfo info = new DownloadInfo();
        info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        info.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        info.setSubTitle(cursor.getString(cursor.getColumnIndex("subtitle")));
        info.setUnitId(cursor.getString(cursor.getColumnIndex("downloadunitid")));
        info.setCourseId(cursor.getString(cursor.getColumnIndex("downloadcourseid")));
        info.setSize(cursor.getLong(cursor.getColumnIndex("size")));
        info.setDownloadType(cursor.getString(cursor.getColumnIndex("downloadtype")));
        info.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        return info;
    }

    @Override
    public ContentValues toContentValues(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("url", info.getUrl());
        values.put("title", info.getTitle());
        values.put("subtitle", info.getSubTitle());
        values.put("downloadunitid", info.getUnitId());
        values.put("downloadcourseid", info.getCourseId());
        values.put("size", info.getSize());
        values.put("downloadtype", info.getDownloadType());
        values.put("language", info.getLanguage());
        return values;
    }
}
