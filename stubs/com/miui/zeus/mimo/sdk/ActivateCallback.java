package com.miui.zeus.mimo.sdk;

import android.view.View;

/**
 * Stand-in for the ad platform's activation popup callback.
 */
public interface ActivateCallback {
    void onCancelClick(View view);

    void onOpenClick(View view);

    void onShown();

    void onDismissed();
}
