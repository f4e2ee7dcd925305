/*
 * Maps Unit objects to and from rows of the Unit table for BaseTable. Scalar fields take one
 * column each, and the trial flag is stored as 0 or 1. The unit's lesson list is kept as a JSON
 * array in the lessons column and rebuilt with Gson on read. Column names match the Unit create
 * statement in CourseDbCreator.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.tydus.net.model.course.Lesson;
import com.liulishuo.tydus.net.model.course.Unit;

import java.util.List;

public class UnitDao extends BaseTable<Unit> implements BaseColumns {
    /**
     * _ID is the autoincrement row key from BaseColumns; the unit's own identifier is the text
     * column id, which is passed as the primary key below.
     */
    public final static String[] columns = {_ID, "id", "title",
            "translatedtitle", "description", "coverurl", "trial", "packageurl",
            "packagesize", "courseid", "lessons"};
    private static UnitDao instance = null;

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static UnitDao getInstance() {
        if (instance == null) {
            instance = new UnitDao();
        }
        return instance;
    }

    private UnitDao() {
        // Binds this DAO to the Unit table with id as its key column.
        this("Unit", "id", columns);
    }

    protected UnitDao(String tName, String primary, String[] columns) {
        super(tName, primary, columns);
    }

    @Override
    public Unit fromCursor(Cursor cursor) {
        // A null or empty cursor gives null; otherwise the row at the cursor's current position is
        // read.
        if (null == cursor || 0 == cursor.getCount()) {
            Logger.log(this, "Cann't parse Cursor, bacause cursor is null or empty.");
            return null;
        }
        Unit unit = new Unit();
        unit.setId(cursor.getString(cursor.getColumnIndex("id")));
        unit.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        unit.setTranslatedTitle(cursor.getString(cursor
                .getColumnIndex("translatedtitle")));
        unit.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        unit.setCoverUrl(cursor.getString(cursor.getColumnIndex("coverurl")));
        // Only a stored 1 reads as trial; any other integer reads as false.
        unit.setTrial((cursor.getInt(cursor.getColumnIndex("trial")) == 1));
        unit.setPackageUrl(cursor
                .getString(cursor.getColumnIndex("packageurl")));
        unit.setPackageSize(cursor.getLong(cursor.getColumnIndex("packagesize")));
        unit.setCourseId(cursor.getString(cursor.getColumnIndex("courseid")));
        // A null lessons column leads Gson to return null, leaving the lesson list null.
        String json = cursor.getString(cursor.getColumnIndex("lessons"));
        Gson gson = new GsonBuilder().create();
        // The TypeToken keeps the List<Lesson> element type, so Gson builds Lesson objects rather
        // than generic maps.
        unit.setLessons((List<Lesson>) gson.fromJson(json,
                new TypeToken<List<Lesson>>() {
                }.getType()));
        return unit;
    }

    @Override
    public ContentValues toContentValues(Unit instance) {
        ContentValues values = new ContentValues();
        values.put("id", instance.getId());
        values.put("title", instance.getTitle());
        values.put("translatedtitle", instance.getTranslatedTitle());
        values.put("description", instance.getDescription());
        values.put("coverurl", instance.getCoverUrl());
        // Written as 1 or 0, the values that fromCursor tests.
        values.put("trial", instance.isTrial() ? 1 : 0);
        values.put("packageurl", instance.getPackageUrl());
        values.put("packagesize", instance.getPackageSize());
        values.put("courseid", instance.getCourseId());
        // The lesson list is stored as a JSON array string; a null list becomes JsonNull, on which
        // getAsJsonArray throws IllegalStateException.
        values.put("lessons", new Gson().toJsonTree(instance.getLessons())
                .getAsJsonArray().toString());
        return values;
    }
}
