/*
 * Wraps a proxy as a reward video item whose show call sends a show request through that proxy,
 * and the request's events come back to the caller's callback.
 */
package ad.bridge;

import android.content.Context;

import java.util.HashMap;

import proxy.AdProxy;

public final class RewardVideoShow extends AdItem {
    /**
     * The int argument is not stored.
     */
    public RewardVideoShow(AdProxy adProxy, int i) {
        super(adProxy);
    }

    /**
     * The map carries "context" rather than "container". Events route through kind 18, which also
     * receives onReward.
     */
    public final void show(Context context, RewardVideoCallback bridge) {
        HashMap hashMap = new HashMap();
        synchronized (hashMap) {
            hashMap.put("context", context);
        }
        AdProxy showOwner = new AdProxy(bridge, 18);
        this.proxy.invoke(new Object[]{"show", hashMap, new AdCallbackHandler(showOwner, 0)});
    }
}
