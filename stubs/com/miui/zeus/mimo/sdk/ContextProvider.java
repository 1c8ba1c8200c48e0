package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.market.sdk.utils.AppGlobal;

/**
 * Stand-in for the ad platform's context holder: the application handed to the platform.
 */
public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context getContext() {
        return AppGlobal.getContext();
    }
}
