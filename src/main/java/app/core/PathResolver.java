package app.core;

import java.io.File;

/**
 * Where each course language's scorer model lives, and the scorer made from it.
 */
public class PathResolver {

    /**
     * The model directory of a language (e.g. "en-us"), created when missing.
     */
    public static String getCourseDir(String language) {
        File dir = new File(AppContext.getContext().getFilesDir(), "model" + File.separator + language);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * The scorer's config for a language: its model directory.
     */
    public static String parseLocale(String language) {
        return getCourseDir(language);
    }

    public static SentenceScorer forLocale(String language) {
        return new SentenceScorer(parseLocale(language));
    }
}
