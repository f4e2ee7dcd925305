/*
 * Lazily created singleton that reads and writes UserKlass rows through the session config's table
 * helpers: bulk insert in one transaction, lookup by id, full listing, delete by id and clearing
 * the table.
 */
package app.core;

import com.liulishuo.tydus.net.model.classgroup.UserKlass;

import java.util.List;

public class UserKlassRepository {
    private static UserKlassRepository instance;

    private UserKlassRepository() {
    }

    public static UserKlassRepository getInstance() {
        if (instance == null) {
            instance = new UserKlassRepository();
        }
        return instance;
    }

    public void clearTable() {
        AppSession.getInstance().getConfig().clearTable("UserKlass");
    }

    public void saveAll(List<UserKlass> list) {
        // A null or empty list returns at once without opening a transaction.
        if (list != null && list.size() > 0) {
            try {
                AppSession.getInstance().getConfig().beginTransaction();
                for (UserKlass userKlass : list) {
                    AppSession.getInstance().getConfig().insert(UserKlassTable.getInstance(), userKlass);
                }
                // Reached only if every insert returns normally; an exception skips this mark,
                // while the finally block still ends the transaction.
                AppSession.getInstance().getConfig().setTransactionSuccessful();
            } finally {
                AppSession.getInstance().getConfig().endTransaction();
            }
        }
    }

    public UserKlass findById(String id) {
        // Builds the selection " id=? " and binds the id as an argument rather than pasting it
        // into the text; the first matching row is returned.
        return AppSession.getInstance().getConfig().queryFirst(
                UserKlassTable.getInstance(),
                String.format(" %s=? ", "id"), new String[]{
                        id
                });
    }

    public List<UserKlass> findAll() {
        return AppSession.getInstance().getConfig().query(UserKlassTable.getInstance(), null, null);
    }

    public void delete(UserKlass userKlass) {
        // A null row is ignored, so callers need not check before deleting.
        if (userKlass == null) {
            return;
        }
        AppSession.getInstance().getConfig().deleteById(UserKlassTable.getInstance(), userKlass.getId());
    }
}
