package cn.gravity.android.utils;

import android.util.Log;

/**
 * Stand-in for the GravityEngine analytics SDK's logger: writes to the Android log.
 */
public final class GELog {
    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
