package com.miui.zeus.mimo.sdk;

/**
 * Stand-in for the ad platform's resource ids: its dialog style is the framework's plain dialog.
 */
public final class Res {
    public static int MimoDialogStyle = android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar;

    private Res() {
    }
}
