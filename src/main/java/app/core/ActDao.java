/*
 * Maps course activities between model objects and rows of the Act table through the BaseTable
 * contract. On write it stores the identifying columns (course, unit, lesson, act id, type code
 * and order) plus the whole object as JSON in the data column. On read it uses only the type code
 * and that JSON, and the type code picks the concrete Act subclass to deserialize into. Column
 * names must stay in step with the Act create statement in CourseDbCreator.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.google.gson.Gson;
import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActDialogue;
import com.liulishuo.tydus.net.model.course.ActListening;
import com.liulishuo.tydus.net.model.course.ActPictionary;
import com.liulishuo.tydus.net.model.course.ActSentenceSpeaking;
import com.liulishuo.tydus.net.model.course.ActSequence;
import com.liulishuo.tydus.net.model.course.ActSingleResponse;
import com.liulishuo.tydus.net.model.course.ActTeaching;
import com.liulishuo.tydus.net.model.course.ActType;

public class ActDao extends BaseTable<Act> implements BaseColumns {
    public static final String TAG = ActDao.class.getName();
    /**
     * _ID from BaseColumns is the autoincrement row key, while actid, passed as the primary key
     * below, is a plain text column.
     */
    public final static String[] columns = {_ID, "courseid", "unitid",
            "lessonid", "actid", "acttype", "itemorder", "data"};
    private static ActDao instance = null;

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static ActDao getInstance() {
        if (instance == null) {
            instance = new ActDao();
        }
        return instance;
    }

    private ActDao() {
        // Binds this DAO to the Act table with actid as its key column.
        this("Act", "actid", columns);
    }

    protected ActDao(String tName, String primary, String[] columns) {
        super(tName, primary, columns);
    }

    @Override
    public Act fromCursor(Cursor cursor) {
        // A null or empty cursor gives null; otherwise the row at the cursor's current position is
        // read, so the caller must have moved the cursor onto a row.
        if (null == cursor || 0 == cursor.getCount()) {
            Logger.log(this, "Cann't parse Cursor, bacause cursor is null or empty.");
            return null;
        }
        // The stored integer is turned back into the enum, so it must be a code written by toInt
        // in toContentValues.
        ActType mActType = ActType.valueOf(cursor.getInt(cursor.getColumnIndex("acttype")));
        String data = cursor.getString(cursor.getColumnIndex("data"));
        Act act = new Act();
        // The type picks the subclass, e.g. the Dialogue code parses data as an ActDialogue; a
        // type with no case returns the empty Act made above, with nothing read from the row.
        switch (mActType) {
            case Teaching:
                act = new Gson().fromJson(data, ActTeaching.class);
                break;
            case SentenceSpeaking:
                act = new Gson().fromJson(data, ActSentenceSpeaking.class);
                break;
            case SingleResponse:
                act = new Gson().fromJson(data, ActSingleResponse.class);
                break;
            case Listening:
                act = new Gson().fromJson(data, ActListening.class);
                break;
            case Dialogue:
                act = new Gson().fromJson(data, ActDialogue.class);
                break;
            case Pictionary:
                act = new Gson().fromJson(data, ActPictionary.class);
                break;
            case Sequence:
                act = new Gson().fromJson(data, ActSequence.class);
                break;
            default:
                break;
        }
        return act;
    }

    @Override
    public ContentValues toContentValues(Act instance) {
        ContentValues values = new ContentValues();
        values.put("courseid", instance.getCourseId());
        values.put("unitid", instance.getUnitId());
        values.put("lessonid", instance.getLessonId());
        values.put("actid", instance.getActId());
        // Stored as the enum's integer code, which fromCursor switches on to choose the subclass.
        values.put("acttype", instance.getActType().toInt());
        values.put("itemorder", instance.getOrder());
        // Gson serializes the object's runtime class, so subclass fields land in data and
        // fromCursor reads them back; fields that also have their own columns are stored twice.
        values.put("data", new Gson().toJsonTree(instance).getAsJsonObject()
                .toString());
        return values;
    }
}
