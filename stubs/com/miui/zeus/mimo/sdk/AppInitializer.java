package com.miui.zeus.mimo.sdk;

import android.app.Application;

/**
 * Stand-in for the ad platform's interface that hands it the application.
 */
public interface AppInitializer {
    void setContext(Application application);
}
