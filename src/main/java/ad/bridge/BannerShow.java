/*
 * Shows a loaded banner by sending a "show" command through proxy.invoke. The target container
 * goes in a parameter map, and the caller's BannerCallback is wrapped in an AdProxy and an
 * AdCallbackHandler so that events can be delivered to it.
 */
package ad.bridge;

import android.view.ViewGroup;

import proxy.AdProxy;

import java.util.HashMap;

public final class BannerShow extends AdItem {
    public final void show(ViewGroup viewGroup, BannerCallback bannerCallback) {
        HashMap hashMap = new HashMap();
        synchronized (hashMap) {
            hashMap.put("container", viewGroup);
        }
        AdProxy callbackProxy = new AdProxy(bannerCallback, 14);
        AdCallbackHandler adCallbackHandler = new AdCallbackHandler(callbackProxy, 0);
        Object[] args = {"show", hashMap, adCallbackHandler};
        proxy.invoke(args);
    }

    public BannerShow(AdProxy adProxy, int i) {
        super(adProxy);
    }
}
