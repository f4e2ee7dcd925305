/*
 * Maps UserKlass objects to and from rows of the UserKlass table, keyed by the "id" column. List
 * and object fields are stored as JSON text, the cover URLs through Gson and the course through
 * JsonHelper. fromCursor and toContentValues perform the two inverse conversions.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;
import com.liulishuo.tydus.net.model.course.Course;

import java.util.List;

public class UserKlassTable extends BaseTable<UserKlass> implements BaseColumns {

    public static final String TAG = UserKlassTable.class.getName();
    /**
     * Column order for queries: the platform _ID first, then the four mapped columns.
     */
    public static final String[] PROJECTION = new String[] {
            _ID,
            "id",
            "title",
            "coverurl",
            "course",
    };
    private static UserKlassTable instance = null;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static UserKlassTable getInstance() {
        if (null == instance) {
            instance = new UserKlassTable();
        }
        return instance;
    }

    private UserKlassTable() {
        this("UserKlass", "id", PROJECTION);
    }

    protected UserKlassTable(String tableName, String primaryKey, String[] projection) {
        super(tableName, primaryKey, projection);
    }

    @Override
    public UserKlass fromCursor(Cursor cursor) {
        // Reads the row the cursor currently points at, so the caller must first move it onto a
        // row; a null or empty cursor yields null.
        if (null == cursor || 0 == cursor.getCount()) {
            Logger.log(this, "Cann't parse Cursor, bacause cursor is null or empty.");
            return null;
        }
        UserKlass object = new UserKlass();
        object.setId(cursor.getString(cursor.getColumnIndex("id")));
        String coverUrls = cursor.getString(cursor.getColumnIndex("coverurl"));
        // The TypeToken carries the generic List<String> type, which a plain class literal cannot
        // express to Gson.
        List<String> list = new Gson().fromJson(coverUrls, new TypeToken<List<String>>() {
        }.getType());
        object.setCoverUrls(list);
        object.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        object.setCourse(JsonHelper.fromJson(cursor.getString(cursor.getColumnIndex("course")), Course.class));
        return object;
    }

    @Override
    public ContentValues toContentValues(UserKlass object) {
        ContentValues values = new ContentValues();
        values.put("id", object.getId());
        values.put("title", object.getTitle());
        // Stored as a JSON array string such as ["a","b"], the form that fromCursor parses back
        // into a list.
        values.put("coverurl", new Gson().toJsonTree( object.getCoverUrls()).getAsJsonArray().toString());
        values.put("course", JsonHelper.toString(object.getCourse()));
        return values;
    }
}
