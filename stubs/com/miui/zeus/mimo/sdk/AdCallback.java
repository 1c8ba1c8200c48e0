package com.miui.zeus.mimo.sdk;

/**
 * Stand-in for the ad platform's event receiver: asked to close what it shows.
 */
public interface AdCallback {
    void onDismissRequested(boolean dismiss);
}
