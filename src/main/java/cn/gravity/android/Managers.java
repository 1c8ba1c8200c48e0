/*
 * Static accessors over the app's shared managers. placementManager returns AdManager.instance(),
 * adSpaceManager reads the lazy value of the loader2 AdManager companion, and bannerManager
 * returns BannerManager's instance. blockingState exposes a single AtomicBoolean flag.
 */
package cn.gravity.android;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.AdManager;

/**
 * The app's singletons: the bridge's unit and placement manager (placementManager().placementName(id)
 * names a placement), the ad-space config and report manager, the banner manager and the blocking
 * state.
 */
public final class Managers {
    private Managers() {
    }

    public static AdManager placementManager() {
        return AdManager.instance();
    }

    public static ads.loader2.AdManager adSpaceManager() {
        return (ads.loader2.AdManager) ads.loader2.AdManager.Companion.getLazyValue().getValue();
    }

    public static ads.loader2.BannerManager bannerManager() {
        return ads.loader2.BannerManager.getInstance();
    }

    /**
     * Starts false. The same instance is returned on every call, so callers change it in place.
     */
    private static final AtomicBoolean BLOCKING = new AtomicBoolean(false);

    /** The blocking state: while set, only the V51 native icon style is shown. */
    public static AtomicBoolean blockingState() {
        return BLOCKING;
    }
}
