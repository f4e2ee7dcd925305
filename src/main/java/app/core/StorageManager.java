package app.core;

import java.io.File;

/**
 * Where downloaded files go: the download folder beside the app's other cache folders.
 */
public class StorageManager {

    private static StorageManager instance;

    public static StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    public String getDownloadPath() {
        File dir = CacheDirs.getDir(AppContext.getContext(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
