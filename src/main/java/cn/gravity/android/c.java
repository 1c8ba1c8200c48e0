package cn.gravity.android;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.AdManager;

/**
 * The app's singletons: q() and r() the bridge's unit and placement manager (r().c(id) names a
 * placement), s() the ad-space config and report manager, t() the banner manager, x() the blocking
 * state.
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

    public static ads.loader2.AdManager s() {
        return (ads.loader2.AdManager) ads.loader2.AdManager.Companion.getLazyValue().getValue();
    }

    public static ads.loader2.BannerManager t() {
        return ads.loader2.BannerManager.getInstance();
    }

    private static final AtomicBoolean BLOCKING = new AtomicBoolean(false);

    /** The blocking state: while set, only the V51 native icon style is shown. */
    public static AtomicBoolean x() {
        return BLOCKING;
    }
}
