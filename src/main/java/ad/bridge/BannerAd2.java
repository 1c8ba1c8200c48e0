/*
 * Ad item for the kind 12 load path that shows itself in a caller's container. It registers a
 * show-mode handler whose owner wraps the listener with kind 17.
 */
package ad.bridge;

import android.view.ViewGroup;

import java.util.HashMap;

import proxy.AdProxy;

public final class BannerAd2 extends AdItem {
    public BannerAd2(AdProxy adProxy, int i) {
        super(adProxy);
    }

    public final void show(ViewGroup container, BannerAdListener bridge) {
        HashMap hashMap = new HashMap();
        synchronized (hashMap) {
            // The container travels in a map under the key container, the same form the container
            // request path uses for show.
            hashMap.put("container", container);
        }
        AdProxy showOwner = new AdProxy(bridge, 17);
        this.proxy.invoke(new Object[]{"show", hashMap, new AdCallbackHandler(showOwner, 0)});
    }
}
