/*
 * Saves, lists and deletes DownloadInfo records through the session config's database, with
 * DownloadInfoMapper converting records to and from rows. Records are keyed by URL. They can be
 * read back all at once, filtered by course id, or one per distinct course id. One lazily created
 * instance is shared through getInstance().
 */
package app.core;

import com.liulishuo.tydus.center.block.download.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadInfoStore {

    private static DownloadInfoStore instance;

    private DownloadInfoStore() {
    }

    public static DownloadInfoStore getInstance() {
        if (instance == null) {
            instance = new DownloadInfoStore();
        }

        return instance;
    }

    public void save(DownloadInfo info) {
        // Updates the stored record whose key matches the info's URL.
        AppSession.getInstance().getConfig().update(DownloadInfoMapper.getInstance(), info,
                info.getUrl());
    }

    public List<DownloadInfo> loadAll() {
        return AppSession.getInstance().getConfig().query(DownloadInfoMapper.getInstance(), null,
                null);
    }

    public List<DownloadInfo> loadByCourseId(String courseid) {
        // Builds " downloadcourseid=? "; the course id is bound as an argument, not placed in the
        // SQL.
        String where = String.format(" %s=? ", "downloadcourseid");

        String[] args = { courseid };

         return AppSession.getInstance().getConfig().query(
         DownloadInfoMapper.getInstance(), where, args);
    }


    public List<DownloadInfo> loadCourseGroups() {
        List<DownloadInfo> infos = new ArrayList<>();

        // Grouping by downloadcourseid returns one row per distinct course id, and a null cursor
        // yields an empty list.
        DbCursor cursor = AppSession
                .getInstance()
                .getConfig()
                .openDatabase(false)
                .rawQuery(String.format("SELECT * FROM %s GROUP BY %s", "DownloadInfo", "downloadcourseid"), null);

        if (cursor != null) {
            cursor.moveToFirst();
            int count = cursor.getCount();
            // Reads exactly getCount() rows, with the mapper converting the current row before the
            // cursor advances.
            for (int i = 0; i < count; i++) {
                infos.add(DownloadInfoMapper.getInstance().fromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }

        return infos;
    }

    public void removeByUrl(DownloadInfo info) {

        // A null info deletes nothing.
        if (info == null) {
            return;
        }

        AppSession.getInstance().getConfig().delete(
                DownloadInfoMapper.getInstance(),
                new String[] { "url" },
                new String[] { String.valueOf(info.getUrl()) });

    }
}
