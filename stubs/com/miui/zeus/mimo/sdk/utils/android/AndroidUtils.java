package com.miui.zeus.mimo.sdk.utils.android;

import android.content.Context;

/**
 * Stand-in for the ad platform's screen helpers.
 */
public final class AndroidUtils {
    private AndroidUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
