/*
 * Keeps a static reference to the Application, set in onCreate or by init, for code that has no
 * Context, and reads the ad platform from the manifest.
 */
package com.obvavo.core;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.obvavo.ad.AdPlatformType;

/**
 * The game's Application: holds the app for the SDK, which reads it from everywhere.
 */
public class AndroidApplication extends Application {
    private static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        // False until an Application is registered.
        return application != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The platform named by the manifest's obvavo_ad_platform meta-data, XIAOMI when none is given.
     */
    public static AdPlatformType queryAdPlatform() {
        // Any failure falls back to the default platform, such as no Application yet or a name
        // that matches no enum constant exactly, with case counting.
        try {
            Bundle meta = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // getString gives null for a value that is not a string, which also selects the
            // default.
            String name = meta == null ? null : meta.getString("obvavo_ad_platform");
            return name == null ? AdPlatformType.XIAOMI : AdPlatformType.valueOf(name);
        } catch (Exception e) {
            return AdPlatformType.XIAOMI;
        }
    }
}
