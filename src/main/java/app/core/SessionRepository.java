/*
 * Reads and writes Session rows through the AppSession config. It covers whole-table reads,
 * lookups by class id, batched inserts, clearing the table, and a raw query for each class's next
 * session. The single instance is created on the first getInstance call and holds no state of its
 * own.
 */
package app.core;

import android.database.Cursor;

import com.liulishuo.tydus.net.model.classgroup.Session;

import java.util.ArrayList;
import java.util.List;

public class SessionRepository {
    private static SessionRepository instance;

    private SessionRepository() {

    }

    public static SessionRepository getInstance() {
        if (instance == null) {
            instance = new SessionRepository();
        }
        return instance;
    }

    public void clear() {
        AppSession.getInstance().getConfig().clearTable("Session");
    }

    public List<Session> getAll() {
        return AppSession.getInstance().getConfig().select(SessionDao.getInstance(), null, null);
    }

    public List<Session> getByClassId(String classId) {
        String selection = String.format("%s =?", "classid");
        String[] params = new String[]{
                classId
        };
        // classId is bound as a parameter to the "classid =?" placeholder rather than spliced into
        // the SQL.
        return AppSession.getInstance().getConfig().select(SessionDao.getInstance(), selection, params);
    }

    public void saveAll(List<Session> es) {
        if (es == null || es.size() <= 0) {
            return;
        }
        try {
            // All inserts share one transaction; endTransaction runs in finally even when an
            // insert throws.
            AppSession.getInstance().getConfig().beginTransaction();
            for (Session session : es) {
                AppSession.getInstance().getConfig().insert(SessionDao.getInstance(), session);
            }
            AppSession.getInstance().getConfig().setTransactionSuccessful();
        } finally {
            AppSession.getInstance().getConfig().endTransaction();
        }
    }

    public List<Session> getNextSessions() {
        List<Session> sessions = new ArrayList<>();
        // For each classid, the subquery finds the smallest starttime among that class's sessions
        // whose endtime is after now, in epoch seconds. Rows with that starttime are returned
        // ordered by classid. Example: for sessions (start 100, end 200) and (start 300, end 400)
        // of one class at now 250, the session starting at 300 is returned.
        String sql = String
                .format("SELECT a.* from %s a where %s = (select min(%s) from %s where %s> %s and %s = a.%s) order by a." + "%s",
                        "Session", "starttime",
                        "starttime", "Session",
                        "endtime", System.currentTimeMillis() / 1000,
                        "classid", "classid",
                        "classid");
        Cursor cursor = AppSession.getInstance().getConfig().openDatabase(false).rawQuery(sql, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                Session session = SessionDao.getInstance().fromCursor(cursor);
                sessions.add(session);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return sessions;
    }
}
