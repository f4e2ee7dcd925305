package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.tydus.net.model.live.Announcement;

import java.util.List;

/**
 * Table Announcement (ClassroomSchema): one row per class, the announcements kept as JSON text.
 */
public class AnnouncementDao extends BaseTable<Announcement> implements BaseColumns {

    public static final String[] COLUMNS = {_ID, "classid", "etag", "allread", "announcements"};

    private static AnnouncementDao instance = null;

    public static AnnouncementDao getInstance() {
        if (instance == null) {
            instance = new AnnouncementDao();
        }
        return instance;
    }

    private AnnouncementDao() {
        super("Announcement", "classid", COLUMNS);
    }

    @Override
    public Announcement fromCursor(Cursor cursor) {
        Announcement announcement = new Announcement();
        announcement.setClassId(cursor.getString(cursor.getColumnIndex("classid")));
        announcement.setEtag(cursor.getString(cursor.getColumnIndex("etag")));
        announcement.setAllRead(cursor.getInt(cursor.getColumnIndex("allread")) == 1);
        List<Announcement.ANN> list = new GsonBuilder().create().fromJson(
                cursor.getString(cursor.getColumnIndex("announcements")),
                new TypeToken<List<Announcement.ANN>>() {
                }.getType());
        announcement.setAnnouncements(list);
        return announcement;
    }

    @Override
    public ContentValues toContentValues(Announcement announcement) {
        ContentValues values = new ContentValues();
        values.put("classid", announcement.getClassId());
        values.put("etag", announcement.getEtag());
        values.put("allread", announcement.isAllRead() ? 1 : 0);
        Gson gson = new GsonBuilder().create();
        values.put("announcements", gson.toJson(announcement.getAnnouncements()));
        return values;
    }
}
