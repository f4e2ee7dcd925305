/*
 * Persists Act records through AppSession's config object with ActDao and reads them back by
 * lesson, optionally narrowed to one or more act types, always ordered by the itemorder column
 * ascending. Writes come in as a batch through replaceActs, which wraps every insert in a single
 * transaction, while deletes remove whole groups by lesson id or unit id. The repository is a
 * lazily created singleton that holds no state of its own, so every call goes straight to the
 * shared store.
 */
package app.core;

import com.liulishuo.tydus.net.model.course.Act;
import com.liulishuo.tydus.net.model.course.ActType;

import java.util.ArrayList;
import java.util.List;

public class ActRepository {
    private static ActRepository instance;

    private ActRepository() {
    }

    public static ActRepository getInstance() {
        if (instance == null) {
            instance = new ActRepository();
        }
        return instance;
    }

    /**
     * Inserts or replaces each act keyed by its act id; a null list returns before any transaction
     * is opened.
     */
    public void replaceActs(List<Act> acts) {
        if (acts == null) {
            return;
        }
        try {
            AppSession.getInstance().getConfig().beginTransaction();
            for (Act act : acts) {
                AppSession.getInstance().getConfig().insertOrReplace(ActDao.getInstance(),
                        act, act.getActId());
            }
            // Reached only after every insert returned; if one throws, the finally block ends the
            // transaction without this success mark.
            AppSession.getInstance().getConfig().setTransactionSuccessful();
        } finally {
           AppSession.getInstance().getConfig().endTransaction();
        }
    }

    public void deleteByLessonId(final String lessonId) {
        AppSession.getInstance().getConfig().delete(
                ActDao.getInstance(), new String[]{"lessonid"}, new String[]{lessonId});
    }

    public List<Act> getActsByLessonId(final String lessonId) {
        final String selection = String.format("%s =?", "lessonid");
        final String[] args = new String[]{lessonId};
        return AppSession
                .getInstance().getConfig().query(ActDao.getInstance(), selection, args, "itemorder ASC ", null);
    }

    public List<Act> getActsByLessonIdAndType(
            final String lessonId, final ActType type) {

        // Wraps the single type in a one-element list, built by an anonymous ArrayList subclass
        // with an initializer block, and reuses the multi-type query.
        return getActsByLessonIdAndTypes(lessonId, new ArrayList<ActType>() {
            {add(type);}
        });
    }

    public List<Act> getActsByLessonIdAndTypes(
            final String lessonId, final List<ActType> types) {

        // A null or empty type list falls back to the lesson-only filter, which also keeps
        // buildPlaceholders from receiving zero.
        if (types == null || types.size() <= 0) {
            return getActsByLessonId(lessonId);
        }

        // For three types this yields "?,?,?", giving the selection "lessonid =? and acttype in (
        // ?,?,? )".
        final String typesPlaceholders = buildPlaceholders(types.size());
        final String selection = String.format("%s =? and %s in ( %s )",
                "lessonid", "acttype", typesPlaceholders);

        List<String> args = new ArrayList<>();
        // The lesson id binds the first placeholder, and the type values follow in list order as
        // decimal strings of toInt.
        args.add(lessonId);
        for (ActType type : types) {
            args.add(String.valueOf(type.toInt()));
        }

        String[] argsArray = new String[args.size()];
        args.toArray(argsArray);

        return AppSession
                .getInstance().getConfig().query(ActDao.getInstance(), selection, argsArray, "itemorder ASC ", null);
    }


    /**
     * For nums 3 the capacity is 5 and the result is "?,?,?"; nums must be at least 1, since 0
     * gives a capacity of -1, which StringBuilder rejects with an exception.
     */
    String buildPlaceholders(int nums) {
        StringBuilder builder = new StringBuilder(nums * 2 - 1);
        builder.append("?");
        for (int i = 1; i < nums; ++i) {
            builder.append(",?");
        }
        return builder.toString();
    }

    public void deleteByUnitId(final String id) {
        AppSession.getInstance().getConfig().delete(
                ActDao.getInstance(), new String[]{"unitid"}, new String[]{id});
    }

}
