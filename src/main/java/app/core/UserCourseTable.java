/*
 * Maps UserCourse beans to and from rows of the UserCourse table through one lazily created shared
 * instance, passing courseid to BaseTable as its login field. fromCursor reads the cursor's
 * current row by column name and toContentValues writes the same columns, storing paid as 1 or 0;
 * _id is listed in COLUMNS but neither method reads or writes it.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.liulishuo.tydus.net.model.course.UserCourse;

public class UserCourseTable extends BaseTable<UserCourse> implements BaseColumns {
    /**
     * Column names here must match the keys used by fromCursor and toContentValues.
     */
    public static final String[] COLUMNS = new String[]{"_id", "courseid", "finishedlessonscount", "lastplayedat", "paid", "language"};
    private static UserCourseTable instance = null;

    /**
     * Created on the first call and reused after that.
     */
    public static UserCourseTable getInstance() {
        if (instance == null) {
            instance = new UserCourseTable();
        }
        return instance;
    }

    private UserCourseTable() {
        this("UserCourse", "courseid", COLUMNS);
    }

    /**
     * Protected so a subclass can supply its own table name, login field and columns.
     */
    protected UserCourseTable(String tableName, String tableLoginField, String[] allColumn) {
        super(tableName, tableLoginField, allColumn);
    }

    @Override
    public UserCourse fromCursor(Cursor cursor) {
        // An empty cursor yields null; this method never moves the cursor, so the caller must
        // position it on a row first.
        if (cursor == null || cursor.getCount() == 0) {
            Logger.warn(this, "Cann't parse Cursor, bacause cursor is null or empty.");
            return null;
        }
        UserCourse userCourse = new UserCourse();
        userCourse.setCourseId(cursor.getString(cursor.getColumnIndex("courseid")));
        userCourse.setFinishedLessonsCount(cursor.getInt(cursor.getColumnIndex("finishedlessonscount")));
        userCourse.setLastPlayedAt(cursor.getLong(cursor.getColumnIndex("lastplayedat")));
        // Any stored value other than 1, such as 0 or 2, reads as not paid.
        boolean paid = cursor.getInt(cursor.getColumnIndex("paid")) == 1;
        userCourse.setPaid(paid);
        userCourse.setLanguage(cursor.getString(cursor.getColumnIndex("language")));
        return userCourse;
    }

    @Override
    public ContentValues toContentValues(UserCourse bean) {
        ContentValues values = new ContentValues();
        values.put("courseid", bean.getCourseId());
        values.put("finishedlessonscount", Integer.valueOf(bean.getFinishedLessonsCount()));
        values.put("lastplayedat", Long.valueOf(bean.getLastPlayedAt()));
        // Writes 1 or 0, matching the check in fromCursor.
        values.put("paid", Integer.valueOf(bean.isPaid() ? 1 : 0));
        values.put("language", bean.getLanguage());
        return values;
    }
}
