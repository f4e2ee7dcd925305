/*
 * Chooses and creates the app's tmp and img folders. It uses a folder under external storage when
 * that storage is mounted and otherwise falls back to the app's internal cache directory.
 */
package app.core;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheDirs {

	public static final String EXTERNAL_ROOT = Environment.getExternalStorageDirectory().getPath();
	public static final String APP_ROOT = EXTERNAL_ROOT + "/tydus";
	/**
	 * Static fields initialise in text order, so APP_ROOT is set before getDir runs. If storage is
	 * unmounted and AppContext.getContext() returns null, getDir returns null and getAbsolutePath
	 * throws while the class initialises.
	 */
	public static final String TMP_DIR = getDir(AppContext.getContext(), "tmp").getAbsolutePath();
	public static final String IMG_DIR = getDir(AppContext.getContext(), "img").getAbsolutePath();

	public static List<String> dirs = new ArrayList<String>();

	static {
		dirs.add(TMP_DIR);
		dirs.add(IMG_DIR);
	}

	public static File getDir(Context context, String path) {
		if (path == null || path.length() <= 0)
			return null;
		if (isSdCardMounted()) {
			return new File(APP_ROOT, path);
		} else {
			if (context == null)
				return null;
			return new File(context.getApplicationContext().getCacheDir(), path);
		}
	}

	/**
	 * Creates each listed folder, parents included, only if it does not exist yet.
	 */
	public static void init() {
		for (String dirPath : dirs) {
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
	}

	public static boolean isSdCardMounted() {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return false;
		} else {
			return true;
		}
	}

}
