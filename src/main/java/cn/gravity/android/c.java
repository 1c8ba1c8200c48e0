package cn.gravity.android;

/**
 * The app's singletons: s() the ad-space config and report manager; t() the banner manager.
 */
public final class c {
    private c() {
    }

    public static ads.loader2.AdManager s() {
        return (ads.loader2.AdManager) ads.loader2.AdManager.Companion.getLazyValue().getValue();
    }

    public static ads.loader2.BannerManager t() {
        return ads.loader2.BannerManager.getInstance();
    }
}
