package com.miui.zeus.mimo.sdk;

import android.app.Activity;

/**
 * Stand-in for the ad platform's activity check: an activity that is finishing or gone can show
 * nothing.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
