/*
 * Stores ETag values with their write times in the shared PreferenceStore under caller-chosen
 * keys, through one lazily created instance.
 */
package app.core;

import com.liulishuo.tydus.net.model.common.ETagInfo;

/**
 * ETag 缓存
 */
public class ETagCache {

    private static ETagCache instance;

    private PreferenceStore preferences;

    public static ETagCache getInstance() {
        if (instance == null) {
            instance = new ETagCache();
        }
        return instance;
    }

    private ETagCache() {
        preferences = PreferenceStore.getInstance(AppContext.getContext());
    }

    /**
     * 缓存etag信息
     */
    public void put(String etagKey, String etagValue, long eTagWriteTime) {
        ETagInfo eTagInfo = new ETagInfo(etagValue, eTagWriteTime);
        preferences.setObject(etagKey, eTagInfo);
    }

    /**
     * 获取缓存的etag信息
     */
    public ETagInfo get(String etagKey) {
        ETagInfo etagInfo = preferences.getObject(etagKey, ETagInfo.class);
        // A missing key yields a new empty ETagInfo, so get never returns null and callers need no
        // null check.
        if (etagInfo == null) {
            etagInfo = new ETagInfo();
        }
        return etagInfo;
    }
}
