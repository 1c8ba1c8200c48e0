package com.google.androidgamesdk;

import android.app.Activity;

/**
 * Stand-in for the Android Game SDK's frame-pacing display manager (served from Google's Maven
 * only): the activity whose window gets the display mode. The field is private in the library.
 */
public class SwappyDisplayManager {
    public Activity mActivity;

    public SwappyDisplayManager(Activity activity) {
        this.mActivity = activity;
    }
}
