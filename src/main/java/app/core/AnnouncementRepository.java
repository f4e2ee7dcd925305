/*
 * Fetches a class's announcement from the API, tags the parsed result with the class id and the
 * response etag, and writes it to the local database, where findByClassId reads it back and
 * markAllRead flags it. One lazily created instance is shared through getInstance, and the
 * database work goes through AppSession's config with the AnnouncementDao.
 */
package app.core;

import com.liulishuo.tydus.function.live.api.ApiService;
import com.liulishuo.tydus.net.model.live.Announcement;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

public class AnnouncementRepository {

  private static AnnouncementRepository instance;

  private AnnouncementRepository() {
  }

  public static AnnouncementRepository getInstance() {
    if (null == instance) instance = new AnnouncementRepository();
    return instance;
  }

  /**
   * Sends the cached copy's etag with the class id, or an empty string when no cached copy is
   * given. Each response is then parsed, tagged and saved before it is emitted, so a subscriber
   * only receives an announcement after the save call has run.
   */
  public Observable<Announcement> fetchAnnouncements(Announcement cached, final String classId) {
    ApiService service = AppSession.getInstance().getApiClient().create(ApiService.class, true);
    Observable<Response> response = service.getAnnouncementsObservable(null != cached ? cached.getEtag() : "", classId, 1, 50);
    return response.flatMap(new Func1<Response, Observable<Announcement>>() {
      @Override
      public Observable<Announcement> call(final Response r) {
        return toAnnouncement(r);
      }

      private Observable<Announcement> toAnnouncement(final Response r) {
        Announcement a = ResponseUtils.parse(Announcement.class, r);
        String etag = ResponseUtils.getEtag(r);
        // A failed parse yields null. It is still emitted, untagged, and saveAnnouncement then
        // returns without writing it.
        if (null != a) {
          a.setClassId(classId);
          a.setEtag(etag);
        }
        return Observable.just(a);
      }
    }).flatMap(new Func1<Announcement, Observable<Announcement>>() {
      @Override
      public Observable<Announcement> call(Announcement announcement) {
        return persist(announcement);
      }

      private Observable<Announcement> persist(Announcement o) {
        // Goes through the shared instance, so the write takes the same null check and path as a
        // direct saveAnnouncement call.
        getInstance().saveAnnouncement(o);
        return Observable.just(o);
      }
    });
  }

  public void saveAnnouncement(Announcement o) {
    if (null == o) return;
    // The class id set by fetchAnnouncements is passed as the key argument alongside the DAO.
    AppSession.getInstance().getConfig().save(AnnouncementDao.getInstance(), o, o.getClassId());
  }

  public Announcement findByClassId(String classId) {
    // Matches rows on the classid column, and queryFirst gives back the first matching row.
    String where = String.format(" %s=? ", "classid");
    String[] whereArgs = new String[] {
      classId
    };
    return AppSession.getInstance().getConfig().queryFirst(AnnouncementDao.getInstance(), where, whereArgs);
  }

  public void markAllRead(String classId) {
    // The update is limited to the given class id, so only its Announcement rows get allread=1.
    String sql = String.format("update %s set %s=1 where %s=?", "Announcement", "allread", "classid");
    AppSession.getInstance().getConfig().getDatabase(true).execSQL(sql, new Object[] {
      classId
    });
  }
}
