package app.core;

/**
 * Where unit packages are unpacked and installed.
 */
public class PathConfig {
    private static PathConfig instance;

    public static PathConfig getInstance() {
        if (instance == null) {
            instance = new PathConfig();
        }
        return instance;
    }

    /**
     * The app's temp folder, emptied at each start.
     */
    public String getTempPath() {
        return CacheDirs.TMP_DIR;
    }

    /**
     * Holds <courseId>/<unitId>/<lessonId>/ with each lesson's pb_lesson.dat and media.
     */
    public String getCoursePath() {
        return CacheDirs.getDir(AppContext.getContext(), "course").getAbsolutePath();
    }
}
