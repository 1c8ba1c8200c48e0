package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;

/**
 * Stand-in for the ad platform's activation popup interface.
 */
public interface ActivatePopupApi {
    void show(ActivatePopupInfo info, ActivateCallback callback);

    void dismiss();
}
