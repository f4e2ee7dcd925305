package com.liulishuo.tydus.app;

import android.app.Application;

import app.core.AppConfig;
import app.core.CourseRouter;
import app.core.PluginLoader;

/**
 * The application: registers the plugins before any screen reaches CourseRouter, and starts push
 * registration.
 */
public class MyApplication extends Application {
    /**
     * Set once the splash has been shown in this process (MainActivity).
     */
    public static boolean splashShown = false;

    private static MyApplication application;

    public static MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        PluginLoader.registerPlugins();
        CourseRouter.getNotificationRouter().showNotification(this,
                AppConfig.getInstance().getAppId(), AppConfig.getInstance().getAppKey());
    }
}
