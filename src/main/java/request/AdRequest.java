/*
 * Builds a fresh parameter map and sends one loadAd call over BridgeChannel; the result goes to
 * the handler that wraps the callback.
 */
package request;

import java.util.HashMap;

import ad.bridge.AdCallbackHandler;
import ad.bridge.BannerAdCallback;
import channel.BridgeChannel;
import proxy.AdProxy;

/**
 * Loads a template banner (the platform's ad type 7) for a placement; the result comes back to the
 * callback as a BannerAd2 or an error.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static void load(String placementName, BannerAdCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adType", 7);
        params.put("placementName", placementName);
        // The callback is wrapped as an owner AdProxy of kind 12, and the handler gets kind 1.
        BridgeChannel.call("loadAd", params, new AdCallbackHandler(new AdProxy(callback, 12), 1));
    }
}
