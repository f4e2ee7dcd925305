package app.core;

import com.liulishuo.tydus.center.plugin.emptyiml.EmptyClassGroupPlugin;
import com.liulishuo.tydus.center.plugin.emptyiml.EmptyCouponPlugin;
import com.liulishuo.tydus.center.plugin.emptyiml.EmptyCoursePlugin;
import com.liulishuo.tydus.center.plugin.emptyiml.EmptyLivePlugin;
import com.liulishuo.tydus.center.plugin.emptyiml.EmptyLoginPlugin;
import com.liulishuo.tydus.center.plugin.emptyiml.EmptyNotificationPlugin;
import com.liulishuo.tydus.center.plugin.emptyiml.EmptySettingPlugin;
import com.liulishuo.tydus.center.plugin.emptyiml.EmptyShareSdkPlugin;
import com.liulishuo.tydus.center.plugin.emptyiml.EmptyWebPlugin;
import com.liulishuo.tydus.center.plugin.iml.IClassGroupPlugin;
import com.liulishuo.tydus.center.plugin.iml.ICouponPlugin;
import com.liulishuo.tydus.center.plugin.iml.ICoursePlugin;
import com.liulishuo.tydus.center.plugin.iml.ILivePlugin;
import com.liulishuo.tydus.center.plugin.iml.ILoginPlugin;
import com.liulishuo.tydus.center.plugin.iml.INotificationPlugin;
import com.liulishuo.tydus.center.plugin.iml.ISettingPlugin;
import com.liulishuo.tydus.center.plugin.iml.IShareSdkPlugin;
import com.liulishuo.tydus.center.plugin.iml.IWebPlugin;

/**
 * The plugin registry. PluginLoader registers each plugin here; a plugin that did not load
 * (null) is replaced by its Empty*Plugin, which is also what every accessor hands out before
 * registration.
 */
public class CourseRouter {
    private static ICoursePlugin coursePlugin = new EmptyCoursePlugin();
    private static IClassGroupPlugin classGroupPlugin = new EmptyClassGroupPlugin();
    private static ILivePlugin livePlugin = new EmptyLivePlugin();
    private static ILoginPlugin loginPlugin = new EmptyLoginPlugin();
    private static INotificationPlugin notificationPlugin = new EmptyNotificationPlugin();
    private static IWebPlugin webPlugin = new EmptyWebPlugin();
    private static ISettingPlugin settingPlugin = new EmptySettingPlugin();
    private static ICouponPlugin couponPlugin = new EmptyCouponPlugin();
    private static IShareSdkPlugin shareSdkPlugin = new EmptyShareSdkPlugin();

    public static void register(ICoursePlugin plugin) {
        coursePlugin = plugin != null ? plugin : new EmptyCoursePlugin();
    }

    public static void register(IClassGroupPlugin plugin) {
        classGroupPlugin = plugin != null ? plugin : new EmptyClassGroupPlugin();
    }

    public static void register(ILivePlugin plugin) {
        livePlugin = plugin != null ? plugin : new EmptyLivePlugin();
    }

    public static void register(ILoginPlugin plugin) {
        loginPlugin = plugin != null ? plugin : new EmptyLoginPlugin();
    }

    public static void register(INotificationPlugin plugin) {
        notificationPlugin = plugin != null ? plugin : new EmptyNotificationPlugin();
    }

    public static void register(IWebPlugin plugin) {
        webPlugin = plugin != null ? plugin : new EmptyWebPlugin();
    }

    public static void register(ISettingPlugin plugin) {
        settingPlugin = plugin != null ? plugin : new EmptySettingPlugin();
    }

    public static void register(ICouponPlugin plugin) {
        couponPlugin = plugin != null ? plugin : new EmptyCouponPlugin();
    }

    public static void register(IShareSdkPlugin plugin) {
        shareSdkPlugin = plugin != null ? plugin : new EmptyShareSdkPlugin();
    }

    public static ICoursePlugin getCourseModule() {
        return coursePlugin;
    }

    public static IClassGroupPlugin getClassRouter() {
        return classGroupPlugin;
    }

    public static ILivePlugin getLiveModule() {
        return livePlugin;
    }

    public static ILoginPlugin getAccountModule() {
        return loginPlugin;
    }

    public static INotificationPlugin getNotificationRouter() {
        return notificationPlugin;
    }

    public static IWebPlugin getWebRouter() {
        return webPlugin;
    }

    public static ISettingPlugin getProfileRouter() {
        return settingPlugin;
    }

    public static ICouponPlugin getCouponRouter() {
        return couponPlugin;
    }

    public static IShareSdkPlugin getShareRouter() {
        return shareSdkPlugin;
    }
}
