package app.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Device facts and cache-file access for the UMS collector.
 */
class DeviceInfo {

    static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Now, in epoch seconds.
     */
    static long getTime() {
        return System.currentTimeMillis() / 1000;
    }

    static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * True when an su binary is on the device.
     */
    static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The paths of the files in dir, oldest name first; null when there are none.
     */
    static ArrayList<String> getCacheFiles(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        Arrays.sort(files);
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    static String readFile(Context context, String path) throws IOException {
        return new String(FileUtils.readFileBytes(path), Charset.forName("UTF-8"));
    }
}
