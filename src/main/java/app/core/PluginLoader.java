/*
 * Builds each feature plugin by class name through reflection and registers it with CourseRouter,
 * in a fixed order. Each name is relative to a fixed package prefix, so registerPlugins lists only
 * the tail.
 */
package app.core;

import com.liulishuo.tydus.center.plugin.iml.IClassGroupPlugin;
import com.liulishuo.tydus.center.plugin.iml.ICouponPlugin;
import com.liulishuo.tydus.center.plugin.iml.ICoursePlugin;
import com.liulishuo.tydus.center.plugin.iml.ILivePlugin;
import com.liulishuo.tydus.center.plugin.iml.ILoginPlugin;
import com.liulishuo.tydus.center.plugin.iml.INotificationPlugin;
import com.liulishuo.tydus.center.plugin.iml.ISettingPlugin;
import com.liulishuo.tydus.center.plugin.iml.IShareSdkPlugin;
import com.liulishuo.tydus.center.plugin.iml.IWebPlugin;

public class PluginLoader {
    /**
     * Needs a public no-argument constructor; a missing class, an abstract class or an
     * inaccessible constructor is printed, logged and yields null. Because T is erased, the cast
     * checks only the Plugin bound, and a ClassCastException there is not caught.
     */
    private static <T extends Plugin> T createPlugin(String cls) {
        try {
            //noinspection unchecked
            return (T) Class.forName("com.liulishuo.tydus.function."+cls).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Logger.warn(PluginLoader.class, "createPluginMgr failed, no load function: " + cls);
        return null;
    }

    public static void registerPlugins() {
        // A plugin that could not be created is still passed to register, as null.
        CourseRouter.register(PluginLoader.<ICoursePlugin>createPlugin("course.CoursePlugin"));
        CourseRouter.register(PluginLoader.<ILivePlugin>createPlugin("live.LivePlugin"));
        CourseRouter.register(PluginLoader.<IShareSdkPlugin>createPlugin("sharesdk.ShareSdkPlugin"));
        CourseRouter.register(PluginLoader.<ILoginPlugin>createPlugin("login.LoginPlugin"));
        CourseRouter.register(PluginLoader.<IClassGroupPlugin>createPlugin("classgroup.ClassGroupPlugin"));
        CourseRouter.register(PluginLoader.<IWebPlugin>createPlugin("web.WebPlugin"));
        CourseRouter.register(PluginLoader.<ISettingPlugin>createPlugin("setting.SettingPlugin"));
        CourseRouter.register(PluginLoader.<INotificationPlugin>createPlugin("notification.NotificationPlugin"));
        CourseRouter.register(PluginLoader.<ICouponPlugin>createPlugin("coupon.CouponPlugin"));
    }
}
