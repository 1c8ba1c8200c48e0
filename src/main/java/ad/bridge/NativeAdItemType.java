/*
 * Wraps a proxy as an AdItem; the constructor's int argument is not stored.
 */
package ad.bridge;

import proxy.AdProxy;

/**
 * Raw ad type 1: a native ad that its owner shows with a "show" call of its own (kind 19).
 */
public final class NativeAdItemType extends AdItem {
    public NativeAdItemType(AdProxy adProxy, int i) {
        super(adProxy);
    }
}
