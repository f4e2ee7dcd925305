package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.liulishuo.brick.util.NetWorkHelper;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.center.block.download.model.DownloadInfo;

import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Starts downloads (each in a DownloadProgressDialog), keeps the finished ones in the DownloadInfo
 * table and tells subscribers when one is completed or removed. Over mobile data a download
 * starts only when the user allows it.
 */
public class DownloadManager {
    private static final String KEY_OVER_CELLULAR = "download_over_cellular";
    private static DownloadManager instance;

    private final Set<String> downloadedUrls = new HashSet<>();
    private final PublishSubject<DownloadInfo> completedSubject = PublishSubject.create();
    private final PublishSubject<DownloadInfo> removedSubject = PublishSubject.create();

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Reads the finished downloads; AppSession must be initialized.
     */
    public void init(Context context) {
        downloadedUrls.clear();
        for (DownloadInfo info : DownloadInfoStore.getInstance().loadAll()) {
            downloadedUrls.add(info.getUrl());
        }
    }

    public void download(Context context, DownloadInfo info, DownloadFilter filter, EventTracker tracker) {
        if (!isDownloadOverCellular()
                && NetWorkHelper.getNetWorkType(context) == NetWorkHelper.NetWorkType.NET_MOBILE) {
            Toast.makeText(context, R.string.download_cellular_off, Toast.LENGTH_SHORT).show();
            return;
        }
        new DownloadProgressDialog(context, R.style.Engzo_Dialog, info, filter, tracker).show();
    }

    public boolean isDownloaded(String url) {
        return downloadedUrls.contains(url);
    }

    /**
     * Stores a finished download of a course (the Downloaded list groups the table by course; the
     * scorer model belongs to none) and tells the completed subscribers.
     */
    public void addDownloadInfo(DownloadInfo info) {
        if (info.getCourseId() != null) DownloadInfoStore.getInstance().save(info);
        downloadedUrls.add(info.getUrl());
        completedSubject.onNext(info);
    }

    public void deleteDownload(DownloadInfo info) {
        DownloadInfoStore.getInstance().removeByUrl(info);
        downloadedUrls.remove(info.getUrl());
        removedSubject.onNext(info);
    }

    public Observable<DownloadInfo> getCompletedObservable() {
        return completedSubject;
    }

    public Observable<DownloadInfo> getRemovedObservable() {
        return removedSubject;
    }

    public boolean isDownloadOverCellular() {
        return preferences().getBoolean(KEY_OVER_CELLULAR, false);
    }

    public void setDownloadOverCellular(boolean allowed) {
        preferences().edit().putBoolean(KEY_OVER_CELLULAR, allowed).commit();
    }

    private SharedPreferences preferences() {
        return PreferenceStore.getInstance(AppContext.getContext()).getPreferences();
    }
}
