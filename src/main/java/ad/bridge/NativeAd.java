/*
 * Ad item for load type 6, which the container request path renders into its native layout before
 * showing.
 */
package ad.bridge;

import proxy.AdProxy;

public final class NativeAd extends AdItem {
    public NativeAd(AdProxy adProxy, int i) {
        super(adProxy);
    }
}
