/*
 * Gets the package name of the app that installed this app, loaded through a LazyCache, and
 * returns null when there is none.
 */
package app.core;

import android.content.Context;

public class InstallerNameResolver {
    private final ContextLoader<String> installerNameLoader = new ContextLoader<String>() {
        @Override
        public String load(Context context) {
            String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            // The loader turns a null installer into an empty string, and getInstallerName turns
            // that back into null.
            return installerPackageName == null ? "" : installerPackageName;
        }
    };
    private final LazyCache<String> loaderCache = new LazyCache<>();

    public String getInstallerName(Context context) {
        try {
            String str = this.loaderCache.get(context, this.installerNameLoader);
            if ("".equals(str)) {
                return null;
            }
            return str;
        } catch (Exception e) {
            AppLogger.getInstance().warn("Fabric", "Failed to determine installer package name", e);
            return null;
        }
    }
}
