/*
 * Maps LiveRoom objects to and from rows of the LiveRoom table through the BaseTable hooks. Scalar
 * fields map one-to-one onto columns. The nested training room is stored as JSON object text and
 * the teacher list as JSON array text, converted with Gson in both directions.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.tydus.net.model.classgroup.Member;
import com.liulishuo.tydus.net.model.live.LiveRoom;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LiveRoomDao extends BaseTable<LiveRoom> implements BaseColumns {

    /**
     * Column order and names match the LiveRoom table that ClassroomSchema creates; _ID comes from
     * BaseColumns.
     */
    public static final String[] columns = {
            BaseColumns._ID,
            "classid",
            "etag",
            "capacity",
            "trainingroom",
            "teachers"
    };

    private static LiveRoomDao instance = null;

    /**
     * Lazily builds one shared instance on first call and returns it on every later call.
     */
    public static LiveRoomDao getInstance() {
        if (null == instance) {
            instance = new LiveRoomDao();
        }
        return instance;
    }

    private LiveRoomDao() {
        // Binds this DAO to the LiveRoom table with classid passed to the base table as its key.
        this("LiveRoom", "classid", columns);
    }

    protected LiveRoomDao(String tableName, String key, String[] columns) {
        super(tableName, key, columns);
    }

    @Override
    public LiveRoom fromCursor(Cursor cursor) {
        LiveRoom liveRoom = null;
        if (null == cursor || 0 == cursor.getCount())
            Logger.log(this, "Cann't parse Cursor, bacause cursor is null or empty.");
        else {
            liveRoom = new LiveRoom();
            liveRoom.setClassId(cursor.getString(cursor.getColumnIndex("classid")));
            liveRoom.setEtag(cursor.getString(cursor.getColumnIndex("etag")));
            liveRoom.setCapacity(cursor.getInt(cursor.getColumnIndex("capacity")));

            String trainingStr = cursor.getString(cursor.getColumnIndex("trainingroom"));
            Gson gson = new GsonBuilder().create();
            LiveRoom.TrainingRoom trainingRoom =
                    gson.fromJson(trainingStr, LiveRoom.TrainingRoom.class);
            liveRoom.setTrainingRoom(trainingRoom);

            String teacherStr = cursor.getString(cursor.getColumnIndex("teachers"));
            // The TypeToken keeps the ArrayList<Member> element type at runtime so Gson builds
            // Member objects instead of generic maps.
            Type type = new TypeToken<ArrayList<Member>>(){}.getType();
            ArrayList<Member> allReadList = gson.fromJson(teacherStr, type);
            liveRoom.setTeachers(allReadList);
        }

        return liveRoom;
    }

    @Override
    public ContentValues toContentValues(LiveRoom item) {
        ContentValues values = new ContentValues();
        values.put("classid", item.getClassId());
        values.put("etag", item.getEtag());
        values.put("capacity", item.getCapacity());

        Gson gson = new GsonBuilder().create();
        // The training room and teacher list must be non-null. Gson turns null into JsonNull, and
        // the getAsJsonObject and getAsJsonArray calls would then throw.
        String trainingRoomJsonObject = gson.toJsonTree(item.getTrainingRoom()).getAsJsonObject().toString();
        values.put("trainingroom", trainingRoomJsonObject);
        String jsonArray = gson.toJsonTree(item.getTeachers()).getAsJsonArray().toString();
        values.put("teachers", jsonArray);

        return values;
    }
}
