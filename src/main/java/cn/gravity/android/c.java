package cn.gravity.android;

import app.ads.AdManager;

/**
 * The app's singletons: q() and r() the bridge's unit and placement manager (r().c(id) names a
 * placement).
 */
public final class c {
    private c() {
    }

    public static AdManager q() {
        return AdManager.instance();
    }

    public static AdManager r() {
        return AdManager.instance();
    }
}
