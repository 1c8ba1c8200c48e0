/*
 * Shows a loaded interstitial by sending a "show" command through proxy.invoke. The caller's
 * Context goes in a parameter map under "context", and the InterstitialCallback is wrapped in an
 * AdProxy and an AdCallbackHandler so that events can be delivered to it.
 */
package ad.bridge;

import android.content.Context;

import proxy.AdProxy;

import java.util.HashMap;

public final class InterstitialShow extends AdItem {
    public final void show(Context context, InterstitialCallback interstitialCallback) {
        HashMap hashMap = new HashMap();
        synchronized (hashMap) {
            hashMap.put("context", context);
        }
        AdProxy callbackProxy = new AdProxy(interstitialCallback, 15);
        AdCallbackHandler adCallbackHandler = new AdCallbackHandler(callbackProxy, 0);
        Object[] args = {"show", hashMap, adCallbackHandler};
        proxy.invoke(args);
    }

    public InterstitialShow(AdProxy adProxy, int i) {
        super(adProxy);
    }
}
