package app.core;

import android.util.Log;

/**
 * Warns under the PullToRefresh tag that a deprecated attribute name was used and names its
 * replacement.
 */
public class PullToRefreshLog {

	public static void warnDeprecated(String oldAttr, String newAttr) {
		Log.w("PullToRefresh", "You're using the deprecated " + oldAttr + " attr, please switch over to " + newAttr);
	}

}
