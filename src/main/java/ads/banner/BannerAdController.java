/*
 * Drives one banner placement. loadAd installs a fresh BannerLoaderListener in listenerHolder and
 * sends a loadAd call over BridgeChannel, carrying the ad type and the resolved placement name
 * with that listener wrapped as the callback. The SDK banner callbacks then reach
 * BannerLoaderListener, which stores the loaded banner in adHolder and builds views inside adApi.
 * closeAd acts on that stored banner and then clears those views.
 */
package ads.banner;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.core.tool.MapWrapper;

import ad.bridge.AdCallbackHandler;
import ad.bridge.BannerListener;
import ad.loader.AdLoader;
import ads.layout.AdCallbackAction;
import ads.loader.AbstractAdLoader;
import holder.BannerAdHolder;
import valueholder.AdHolder;
import kotlin.Lazy;
import channel.BridgeChannel;
import adapi.BannerApi;
import proxy.AdProxy;

public final class BannerAdController extends AbstractAdLoader implements BannerApi {
	/**
	 * Holds the SDK banner that BannerLoaderListener.onBannerLoaded stores; closeAd dispatches
	 * action 29 to it.
	 */
	public final AdHolder adHolder = new AdHolder();

    public BannerAdController(Activity activity, MapWrapper params, BannerAd ad) {
        super(activity, params, ad, new BannerAdHolder());
    }

    @Override
    public void closeAd() {
		adHolder.dispatch(new AdCallbackAction(29));
		this.listenerHolder.value = null;
		// Wraps adApi. Action 0 removes every child view of the BannerAd, action 1 maps it to its
		// parent, and action 2 asks that parent to lay out again.
		AdHolder bannerHolder = AdHolder.of(this.adApi);
		bannerHolder.dispatch(new BannerViewAction(0));
		bannerHolder.perform(new BannerViewAction(1)).dispatch(new BannerViewAction(2));
	}

    @Override
    public AdType getAdType() {
        // Returns null when the config has no adType entry.
        return config.opt("adType", null);
    }

    @Override
    public String getPlacementId() {
        return config.opt("ad_placement_id", "");
    }

    @Override
    public void loadAd() {
        BannerLoaderListener bannerLoaderListener = new BannerLoaderListener(this);
        AdHolder target = this.listenerHolder;
        target.value = bannerLoaderListener;
        // Touches the lazy holder so that it is initialised before loading.
        Lazy configHolder = AdLoader.configHolder;
        String placementName = cn.gravity.android.Managers.placementManager().placementName(getPlacementId());
        BannerListener bannerListener = (BannerListener) target.get();

        // The ad type is sent as the plain number 2, together with the name that placementManager
        // derives from getPlacementId.
        AdProxy adParams = new AdProxy(20);
        adParams.put("adType", 2);
        adParams.put("placementName", placementName);
        // Wraps the listener just stored, so the handler passed to BridgeChannel is tied to this
        // load's BannerLoaderListener.
        AdProxy proxy = new AdProxy(bannerListener, 9);
        AdCallbackHandler handler = new AdCallbackHandler(proxy, 1);
        BridgeChannel.call("loadAd", adParams.values, handler);
    }

    @Override
    public BannerAdHolder getData() {
        // view is the BannerAdHolder passed to the superclass constructor, so the cast holds.
        return (BannerAdHolder) view;
    }
}
