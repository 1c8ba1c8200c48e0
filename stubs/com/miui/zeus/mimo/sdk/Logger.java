package com.miui.zeus.mimo.sdk;

import android.util.Log;

/**
 * Stand-in for the ad platform's logger: the system log.
 */
public final class Logger {
    private Logger() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
