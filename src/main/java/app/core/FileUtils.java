/*
 * File-system helpers for measuring sizes, deleting trees, emptying a directory while keeping it,
 * splitting paths on "/", reading whole files and building external-storage paths. Most helpers
 * swallow exceptions and return a default or partial result. A static initializer fills two
 * registries: one maps upper-case extensions to a numeric type and a MIME string, the other maps
 * MIME strings back to a type. The registered extensions are then joined into supportedExtensions.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;

public class FileUtils
{
    /**
     * Pairs a numeric type code with a MIME string for one registered extension.
     */
    public static class MimeInfo
    {
        public int type;
        public String mimeType;

        MimeInfo(int type, String mimeType)
        {
            this.type = type;
            this.mimeType = mimeType;
        }
    }

    /**
     * Keys are the upper-case extensions exactly as registered, so a lookup must use the same
     * case.
     */
    private static HashMap<String, MimeInfo> mimeInfoByExtension = new HashMap<String, MimeInfo>();
    /**
     * When several extensions share a MIME string, the last registration wins. For example,
     * "video/mp4" maps to 22 because M4V is registered after MP4.
     */
    private static HashMap<String, Integer> typeByMimeExtension = new HashMap<String, Integer>();

    /**
     * Built once by the static initializer. Entries follow HashMap iteration order, not
     * registration order.
     */
    public static String supportedExtensions;    // comma separated list

    /**
     * A plain file gives its length, and a directory gives the recursive sum of everything under
     * it. For a missing path, isFile is false and listFiles returns null, so the
     * NullPointerException is caught and 0 is returned. A failure partway returns only the sum
     * gathered so far.
     */
    public static long getFileSize(File file)
    {
        long size = 0;

        try {
            if (file.isFile()) {
                return file.length();
            } else {
                File[] fileList = file.listFiles();
                int len = fileList.length;
                for (int i = 0; i < len; i++) {
                    if (fileList[i].isDirectory()) {
                        size = size + getFileSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
                return size;
            }
        } catch (Exception ex) {
        }

        return size;
    }

    public static long getFileSizeByPath(String path)
    {
        long size = 0;

        try {
            size = getFileSize(new File(path));
        } catch (Exception ex) {
        }

        return size;
    }

    /**
     * Removes a file or a whole directory tree, silently ignoring any failure.
     */
    public static void deletePath(String path)
    {
        try {
            File file = new File(path);

            deleteRecursively(file);
        } catch (Exception caught) {
        }
    }

    /**
     * Empties the directory but keeps it, then the finally block creates it if it is missing.
     * Because File.getPath drops a trailing separator, "dir/" fails the keep comparison and the
     * directory is deleted, then recreated by mkdirs.
     */
    public static void recreateDirectory(String path)
    {
        try {
            File file = new File(path);

            deleteContentsExcept(file, path);
        } catch (Exception caught) {
        } finally {
            try {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } catch (Exception x) {
            }
        }
    }

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory. Failed deletes return false and are ignored.
     */
    public static void deleteRecursively(File file)
    {
        try {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    file.delete();
                } else {
                    int len = files.length;
                    for (int i = 0; i < len; i++) {
                        deleteRecursively(files[i]);
                    }
                    file.delete();
                }
            }
        } catch (Exception caught) {
        }
    }

    /**
     * Works like deleteRecursively, except that any directory whose getPath equals path exactly is
     * emptied but not deleted.
     */
    public static void deleteContentsExcept(File file, String path)
    {
        try {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    if (file.getPath().compareTo(path) != 0) {
                        file.delete();
                    }
                } else {
                    int len = files.length;
                    for (int i = 0; i < len; i++) {
                        deleteContentsExcept(files[i], path);
                    }
                    if (file.getPath().compareTo(path) != 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception caught) {
        }
    }

    /**
     * For "/a/b.mp3" the result is "b.mp3". A path with no slash gives "", and a null path is
     * caught and also gives "".
     */
    public static String getFileName(String path) {
        String name = "";

        try {
            int index = path.lastIndexOf("/");
            if (index != -1) {
                name = path.substring(index + 1);
            }
        } catch (Exception caught) {
            caught.printStackTrace();
        }

        return name;
    }

    /**
     * For "/a/b.mp3" the result is "/a", and "/x" gives "" because the slash is at index 0.
     */
    public static String getParentPath(String path) {
        String parent = "";

        try {
            int index = path.lastIndexOf("/");
            if (index != -1) {
                parent = path.substring(0, index);
            }
        } catch (Exception caught) {
            caught.printStackTrace();
        }

        return parent;
    }

    /**
     * The registrations must finish before the join below, which reads the completed extension
     * map.
     */
    static
    {
        // mime types we understand
        registerMimeType("MP3", 1, "audio/mpeg");
        registerMimeType("M4A", 2, "audio/mp4");
        registerMimeType("WAV", 3, "audio/x-wav");
        registerMimeType("AMR", 4, "audio/amr");
        registerMimeType("AWB", 5, "audio/amr-wb");
        registerMimeType("WMA", 6, "audio/x-ms-wma");
        registerMimeType("AAC", 8, "audio/aac");
        registerMimeType("MID", 11, "audio/midi");
        registerMimeType("XMF", 11, "audio/midi");
        registerMimeType("RTTTL", 11, "audio/midi");
        registerMimeType("SMF", 12, "audio/sp-midi");
        registerMimeType("IMY", 13, "audio/imelody");
        registerMimeType("M3U", 41, "audio/x-mpegurl");
        registerMimeType("PLS", 42, "audio/x-scpls");

        registerMimeType("MP4", 21, "video/mp4");
        registerMimeType("M4V", 22, "video/mp4");
        registerMimeType("3GP", 23, "video/3gpp");
        registerMimeType("3GPP", 23, "video/3gpp");
        registerMimeType("3G2", 24, "video/3gpp2");
        registerMimeType("3GPP2", 24, "video/3gpp2");
        registerMimeType("WMV", 25, "video/x-ms-wmv");
        registerMimeType("RMVB", 23, "audio/x-pn-realaudio");
        registerMimeType("MOV", 23, "video/quicktime");

        registerMimeType("JPG", 31, "image/jpeg");
        registerMimeType("JPEG", 31, "image/jpeg");
        registerMimeType("GIF", 32, "image/gif");
        registerMimeType("PNG", 33, "image/png");
        registerMimeType("BMP", 34, "image/x-ms-bmp");
        registerMimeType("WBMP", 35, "image/vnd.wap.wbmp");
        registerMimeType("WPL", 43, "application/vnd.ms-wpl");
        registerMimeType("OGG", 7, "application/ogg");

        StringBuilder s = new StringBuilder();
        Iterator<String> i = mimeInfoByExtension.keySet().iterator();
        while (i.hasNext()) {
            if (s.length() > 0) {
                s.append(',');
            }
            s.append(i.next());
        }

        supportedExtensions = s.toString();
    }

    /**
     * Registering an extension again replaces its MimeInfo and also overwrites the reverse entry
     * for its MIME string.
     */
    static void registerMimeType(String extension, int type, String mimeType)
    {
        mimeInfoByExtension.put(extension, new MimeInfo(type, mimeType));

        typeByMimeExtension.put(mimeType, type);
    }

    /**
     * The array is sized from the file length at open time, and readFully throws EOFException if
     * fewer bytes remain.
     */
    public static byte[] readFileBytes(String path) throws IOException
    {
        RandomAccessFile f = new RandomAccessFile(new File(path), "r");
        byte[] b = new byte[(int) f.length()];
        f.readFully(b);
        f.close();
        return b;
    }

    /**
     * "song.mp3" gives "mp3". "song." and "song" come back unchanged because the dot is missing or
     * last, and null or empty input is returned as given.
     */
    public static String getFileExtension(String eFile)
    {
        if (eFile != null && eFile.length() > 0)
        {
            int idx = eFile.lastIndexOf('.');
            if (idx > -1 && idx < eFile.length() - 1)
            {
                return eFile.substring(idx + 1);
            }
            return eFile;
        }
        return eFile;
    }

    public static String getExternalFilePath(Context ctx, String fileName)
    {
        // "mounted" is passed as the type subdirectory. If getExternalFilesDir returns null, the
        // File(null, child) constructor resolves to fileName alone.
        File file = new File(ctx.getExternalFilesDir("mounted"), fileName);
        return file.getPath();
    }
}
