package com.market.sdk.utils;

import android.app.Application;

/**
 * Stand-in for the app market SDK's holder of the application context.
 */
public final class AppGlobal {
    private static Application context;

    private AppGlobal() {
    }

    public static void setContext(Application application) {
        context = application;
    }

    public static Application getContext() {
        return context;
    }
}
