/*
 * Lazily created singleton that keeps a few app flags and sync metadata in the PreferenceStore for
 * the app context. Plain values go straight through its SharedPreferences, with each write
 * committed synchronously, while the ETag record goes through getObject and setObject as a whole
 * object. Turning sync off also resets the stored ETag.
 */
package app.core;

import android.content.SharedPreferences;

import com.liulishuo.tydus.net.model.common.ETagInfo;

public class AppPrefs {
    private static AppPrefs instance = null;
    private PreferenceStore prefs = null;

    private final String syncKey = "tydus.sync.classgroup";
    private final String etagKey = "tydus.etag.classgroup";
    private final String bannerKey = "tydus.trendtop.banner";
    private final String tipsKey = "tydus.tips";
    private static final String USER_CLICK_KEY = "olduser_clicked";

    private AppPrefs() {
        prefs = PreferenceStore.getInstance(AppContext.getContext());
    }

    public static AppPrefs getInstance() {
        // The first call builds the instance and later calls return that same one.
        if (null == instance) {
            instance = new AppPrefs();
        }
        return instance;
    }

    public boolean isSyncEnabled() {
        return prefs.getPreferences().getBoolean(syncKey, false);
    }

    public void setSyncEnabled(boolean enabled) {
        final SharedPreferences.Editor editor = prefs.getPreferences().edit();
        editor.putBoolean(syncKey, enabled);
        editor.commit();

        if (!enabled) {
            // Disabling sync overwrites the saved ETag with an empty tag and modify time 0, so
            // nothing from the earlier sync stays stored.
            setEtagInfo("", 0L);
        }
    }

    public ETagInfo getEtagInfo() {
        ETagInfo info = prefs.getObject(etagKey, ETagInfo.class);

        // Callers never get null: when getObject returns null, a new default ETagInfo is returned
        // instead.
        return info == null ? new ETagInfo() : info;
    }

    public void setEtagInfo(String eTag, long modify) {
        ETagInfo info = new ETagInfo(eTag, modify);

        prefs.setObject(etagKey, info);
    }

    public void setBannerTimestamp(long updatedAt) {
        final SharedPreferences.Editor editor = prefs.getPreferences().edit();
        editor.putLong(bannerKey, updatedAt);
        editor.commit();
    }

    public long getBannerTimestamp() {
        // Returns 0 when no banner timestamp has been saved yet.
        return prefs.getPreferences().getLong(bannerKey, 0L);
    }
    public void setTipsShown(boolean isShown){
        SharedPreferences.Editor editor = prefs.getPreferences().edit();
        editor.putBoolean(tipsKey,isShown);
        editor.commit();
    }

    public boolean isTipsShown(){
        return prefs.getPreferences().getBoolean(tipsKey,false);
    }


    /**
     * 用于标记是否 点击入口
     *
     * @param isOldUserClicked is olduser clicked
     */
    public void setOldUserClicked(boolean isOldUserClicked) {
        SharedPreferences.Editor editor = prefs.getPreferences().edit();
        editor.putBoolean(USER_CLICK_KEY, isOldUserClicked);
        editor.commit();
    }


    /**
     * 用于标记是否 点击入口
     *
     * @return has clicked
     */
    public boolean isOldUserClicked() {
        // Reads false until setOldUserClicked has stored a value.
        return prefs.getPreferences().getBoolean(USER_CLICK_KEY, false);
    }
}
