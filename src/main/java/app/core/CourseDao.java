/*
 * Maps Course objects to and from rows of the Course table for BaseTable, one column per field
 * with no JSON blobs. toContentValues and fromCursor must use the same names as the columns array
 * and the Course create statement in CourseDbCreator, so adding a field means changing all of them
 * together. The column named language carries the course locale, and updatedAt is the one
 * mixed-case column name.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.liulishuo.tydus.net.model.course.Course;

public class CourseDao extends BaseTable<Course> implements BaseColumns {
    /**
     * _ID is the autoincrement row key from BaseColumns; the course's own identifier is the text
     * column id, which is passed as the primary key below.
     */
    public final static String[] columns = {_ID, "id", "title",
            "translatedtitle", "description", "copyrightinfo", "publishedat",
            "updatedAt", "coverurl", "levelofdifficulty", "diamondprice",
            "unitscount", "lessonscount", "language", "classid"};
    private static CourseDao instance = null;

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static CourseDao getInstance() {
        if (instance == null) {
            instance = new CourseDao();
        }
        return instance;
    }

    private CourseDao() {
        // Binds this DAO to the Course table with id as its key column.
        this("Course", "id",
                columns);
    }

    /**
     * Protected, so a subclass can reuse this mapping with another table name, key or column list.
     */
    protected CourseDao(String tName, String primary, String[] columns) {
        super(tName, primary, columns);
    }

    @Override
    public Course fromCursor(Cursor cursor) {
        // A null or empty cursor gives null; otherwise the row at the cursor's current position is
        // read, so the caller must have positioned it.
        if (null == cursor || 0 == cursor.getCount()) {
            Logger.log(this, "Cann't parse Cursor, bacause cursor is null or empty.");
            return null;
        }
        Course course = new Course();
        course.setId(cursor.getString(cursor.getColumnIndex("id")));
        course.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        course.setTranslatedTitle(cursor.getString(cursor
                .getColumnIndex("translatedtitle")));
        course.setDescription(cursor.getString(cursor
                .getColumnIndex("description")));
        course.setCopyrightInfo(cursor.getString(cursor
                .getColumnIndex("copyrightinfo")));
        // publishedat and updatedAt are integer columns read as long, matching the long getters
        // written back in toContentValues.
        course.setPublishedAt(cursor.getLong(cursor
                .getColumnIndex("publishedat")));
        course.setUpdatedAt(cursor.getLong(cursor
                .getColumnIndex("updatedAt")));
        course.setCoverUrl(cursor.getString(cursor.getColumnIndex("coverurl")));
        course.setLevelOfDifficulty(cursor.getInt(cursor
                .getColumnIndex("levelofdifficulty")));
        course.setDiamondPrice(cursor.getInt(cursor
                .getColumnIndex("diamondprice")));
        course.setUnitsCount(cursor.getInt(cursor.getColumnIndex("unitscount")));
        course.setLessonsCount(cursor.getInt(cursor
                .getColumnIndex("lessonscount")));
        // The language column fills the locale field, and toContentValues writes getLocale back to
        // that same column.
        course.setLocale(cursor.getString(cursor.getColumnIndex("language")));
        course.setClassId(cursor.getString(cursor.getColumnIndex("classid")));
        return course;
    }

    @Override
    public ContentValues toContentValues(Course instance) {
        ContentValues values = new ContentValues();
        // Keys must match the names read in fromCursor, including the case of updatedAt; _id is
        // left out, so SQLite assigns it on insert.
        values.put("id", instance.getId());
        values.put("title", instance.getTitle());
        values.put("translatedtitle", instance.getTranslatedTitle());
        values.put("description", instance.getDescription());
        values.put("copyrightinfo", instance.getCopyrightInfo());
        values.put("publishedat", instance.getPublishedAt());
        values.put("updatedAt", instance.getUpdatedAt());
        values.put("coverurl", instance.getCoverUrl());
        values.put("levelofdifficulty", instance.getLevelOfDifficulty());
        values.put("diamondprice", instance.getDiamondPrice());
        values.put("unitscount", instance.getUnitsCount());
        values.put("lessonscount", instance.getLessonsCount());
        values.put("language", instance.getLocale());
        values.put("classid", instance.getClassId());
        return values;
    }

}
