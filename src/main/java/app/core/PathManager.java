package app.core;

/**
 * Where recordings are written: the cache for those thrown away, the files dir for those kept.
 */
public class PathManager {
    private static PathManager instance;

    public static PathManager getInstance() {
        if (instance == null) {
            instance = new PathManager();
        }
        return instance;
    }

    public String getCacheDirPath() {
        return AppContext.getContext().getCacheDir().getPath();
    }

    public String getFilesDirPath() {
        return AppContext.getContext().getFilesDir().getPath();
    }
}
