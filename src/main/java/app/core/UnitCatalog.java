package app.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.tydus.net.model.course.UserLesson;
import com.liulishuo.tydus.net.model.course.UserUnit;

import java.util.List;

/**
 * The user's progress per unit: table UserUnit, keyed by unitid. finishedlessons and userlessons
 * hold JSON arrays.
 */
public class UnitCatalog extends BaseTable<UserUnit> {
    public static final String[] COLUMNS = {"_id", "courseid", "unitid", "finishedlessons", "userlessons"};
    private static UnitCatalog instance;

    public static UnitCatalog getInstance() {
        if (instance == null) {
            instance = new UnitCatalog();
        }
        return instance;
    }

    private UnitCatalog() {
        super("UserUnit", "unitid", COLUMNS);
    }

    @Override
    public UserUnit fromCursor(Cursor cursor) {
        Gson gson = new Gson();
        UserUnit userUnit = new UserUnit(cursor.getString(cursor.getColumnIndex("courseid")),
                cursor.getString(cursor.getColumnIndex("unitid")));
        userUnit.setFinishedLessons(gson.<List<String>>fromJson(cursor.getString(cursor.getColumnIndex("finishedlessons")),
                new TypeToken<List<String>>() {
                }.getType()));
        userUnit.setUserLessons(gson.<List<UserLesson>>fromJson(cursor.getString(cursor.getColumnIndex("userlessons")),
                new TypeToken<List<UserLesson>>() {
                }.getType()));
        return userUnit;
    }

    @Override
    public ContentValues toContentValues(UserUnit userUnit) {
        Gson gson = new Gson();
        ContentValues values = new ContentValues();
        values.put("courseid", userUnit.getCourseId());
        values.put("unitid", userUnit.getUnitId());
        values.put("finishedlessons", gson.toJson(userUnit.getFinishedLessons()));
        values.put("userlessons", gson.toJson(userUnit.getUserLessons()));
        return values;
    }

    public List<UserUnit> getUnits(String courseId) {
        return AppSession.getInstance().getConfig().query(this, "courseid=?", new String[]{courseId});
    }

    public void removeByCourseId(String courseId) {
        AppSession.getInstance().getConfig().delete(this, new String[]{"courseid"}, new String[]{courseId});
    }

    public void saveUnits(List<UserUnit> userUnits) {
        for (UserUnit userUnit : userUnits) {
            saveUserUnit(userUnit);
        }
    }

    /**
     * A repeated classroom passes null (ClassroomActivity): there is nothing new to save.
     */
    public void saveUserUnit(UserUnit userUnit) {
        if (userUnit == null) {
            return;
        }
        AppSession.getInstance().getConfig().insertOrReplace(this, userUnit, userUnit.getUnitId());
    }
}
