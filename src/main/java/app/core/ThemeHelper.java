package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

import com.liulishuo.tydus.R;

/**
 * Applies a screen's theme before its content is set, and reads the theme's colours.
 */
public class ThemeHelper {

    public static void applyTheme(Activity activity, int themeResId) {
        activity.setTheme(themeResId);
    }

    /**
     * Also colours the status bar, from API 21.
     */
    public static void applyTheme(Activity activity, int themeResId, int statusBarColor) {
        applyTheme(activity, themeResId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(statusBarColor);
        }
    }

    public static void apply(Activity activity, int themeResId) {
        applyTheme(activity, themeResId);
    }

    public static void setTheme(Activity activity, int themeResId) {
        applyTheme(activity, themeResId);
    }

    public static int primaryColor(Context context) {
        return resolveColor(context, R.attr.colorPrimary);
    }

    public static int accentColor(Context context) {
        return resolveColor(context, R.attr.colorAccent);
    }

    public static int getThemeColor(Context context) {
        return primaryColor(context);
    }

    public static int resolveThemeColor(Context context) {
        return primaryColor(context);
    }

    private static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
