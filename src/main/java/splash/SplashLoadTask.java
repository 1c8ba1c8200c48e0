/*
 * Runs one deferred action chosen by kind, and only kind 6 does anything. Kind 6 asks the bridge
 * channel to load an ad of type 1 for the splash view's placement name. The answer goes through an
 * AdCallbackHandler into an AdProxy that wraps a new MiSplashAd for that view.
 */
package splash;

import java.util.HashMap;

import ad.bridge.AdCallbackHandler;
import channel.BridgeChannel;
import proxy.AdProxy;

/**
 * Runnable actions by kind. 6: the splash overlay's platform load (adType 1 for its placement),
 * whose answer goes to a MiSplashAd (load kind 8).
 */
public final class SplashLoadTask implements Runnable {
    public final Object target;
    public final int kind;

    public SplashLoadTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                // For kind 6 the target must be a MiSplashView, or this cast throws
                // ClassCastException.
                MiSplashView view = (MiSplashView) target;
                HashMap params = new HashMap();
                params.put("adType", 1);
                params.put("placementName", cn.gravity.android.Managers.placementManager().placementName(view.getPlacementId()));
                BridgeChannel.call("loadAd", params, new AdCallbackHandler(new AdProxy(new MiSplashAd(view), 8), 1));
                break;
            }
            default:
                break;
        }
    }
}
