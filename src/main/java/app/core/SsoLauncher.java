/*
 * Reports whether single sign-on can run, and starts it for an activity.
 */
package app.core;

import android.app.Activity;

public interface SsoLauncher {
  boolean isAvailable();

  boolean launch(Activity activity, BaseRequest request, WeiboAuthInfo authInfo, String data, AuthListener listener);
}
