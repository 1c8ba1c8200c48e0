package cn.gravity.android;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's singletons: s() the ad-space config and report manager.
 */
public final class c {
    private c() {
    }

    public static ads.loader2.AdManager s() {
        return (ads.loader2.AdManager) ads.loader2.AdManager.Companion.getLazyValue().getValue();
    }

    private static final AtomicBoolean BLOCKING = new AtomicBoolean(false);

    /** The blocking state: while set, only the V51 native icon style is shown. */
    public static AtomicBoolean x() {
        return BLOCKING;
    }
}
