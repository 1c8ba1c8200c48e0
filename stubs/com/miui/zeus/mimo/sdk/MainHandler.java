package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad platform's main-thread handler.
 */
public final class MainHandler extends Handler {
    private static MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }
}
