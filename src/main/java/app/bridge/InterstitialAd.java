/*
 * Interstitial ad driven through a bridge channel. loadAd builds a parameter map with the ad type
 * and a placement name resolved from the placement id. It wraps a fresh AdProxyOwner in the
 * callback handler and calls the channel's loadAd. AdProxyOwner then updates the loading, loaded
 * and showing flags and stores the loaded result in resultHolder. isReady needs both a stored
 * result and loaded set, and showAd dispatches an AdAction with code 9 through resultHolder.
 */
package app.bridge;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import java.util.HashMap;

import ad.bridge.AdCallbackHandler;

import adapi.InterstitialApi;

import channel.BridgeChannel;

import holder.InterAdConfig;

import proxy.AdProxy;

import kotlin.Lazy;

import ad.loader.AdLoader;

import valueholder.AdHolder;

import ads.AdAction;
import ads.InterstitialAdWrapper;

import ads.loader.AbstractAdLoader;

public final class InterstitialAd extends AbstractAdLoader implements InterstitialApi {
    public boolean showing = false;
    public boolean loading = false;
    public final AdHolder resultHolder = new AdHolder();

    public InterstitialAd(Activity activity, MapWrapper adConfig
            , InterstitialAdWrapper adItem) {
        super(activity, adConfig, adItem, new InterAdConfig());
    }

    @Override
    public InterAdConfig getData() {
        return (InterAdConfig) view;
    }

    @Override
    public AdType getAdType() {
        return config.opt("adType", null);
    }

    @Override
    public String getPlacementId() {
        return config.opt("ad_placement_id", "");
    }

    @Override
    public void showAd() {
        this.resultHolder.dispatch(new AdAction(this, 9));
    }

    @Override
    public boolean isReady() {
        return this.resultHolder.hasValue() && loaded;
    }

    @Override
    public void loadAd() {
        // Blocks overlapping loads and reloads while the ad is on screen. The owner's loaded or
        // failure callbacks clear loading, and onClosed clears showing.
        if (loading || showing) {
            return;
        }
        loading = true;

        Lazy runtime = AdLoader.configHolder;
        String placementName = cn.gravity.android.Managers.placementManager().placementName(getPlacementId());
        AdProxyOwner owner = new AdProxyOwner(this);
        AdProxy params = new AdProxy(20);
        params.put("adType", 3);
        params.put("placementName", placementName);
        AdProxy callbackArgs = new AdProxy(owner, 10);
        AdCallbackHandler resultHandler = new AdCallbackHandler(callbackArgs, 1);
        BridgeChannel.call("loadAd", (HashMap) params.values, resultHandler);
    }

    @Override
    public boolean isShow() {
        return showing;
    }
}
