/*
 * Holds the state and load bookkeeping shared by the banner and feed ads: an atomic loading flag
 * that blocks overlapping requests, a container holder for the ad layout, and showHolder for the
 * loaded ad. Subclasses call onLoadSuccess first, so the flag, loaded and the stored ad are set
 * before they notify listeners. clearShow releases the stored ad during reset and close.
 */
package ads.callback;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.bridge.BannerAdListener;
import ad.bridge.BannerAd2;
import ad.bridge.BannerAdCallback;
import ads.AdApi;
import ads.AdSessionHost;
import ads.banner.BannerViewAction;
import ads.loader.AbstractAdLoader;
import valueholder.AdHolder;

public abstract class BaseAd extends AbstractAdLoader implements BannerAdCallback, BannerAdListener {
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final AdHolder container = new AdHolder();
    public final AdHolder showHolder = new AdHolder();

    public BaseAd(Activity activity, MapWrapper config, AdApi api, AdSessionHost holder) {
        super(activity, config, api, holder);
    }

    public final AdType getAdType() {
        // Returns null when the config has no adType entry.
        return this.config.opt("adType", null);
    }

    public final String getPlacementId() {
        return this.config.opt("ad_placement_id", "");
    }

    @Override
    public void onLoadSuccess(BannerAd2 ad) {
        this.loading.set(false);
        this.loaded = true;
        this.showHolder.value = ad;
    }

    public final void clearShow() {
        BannerViewAction action = new BannerViewAction(5);
        AdHolder adHolder = this.showHolder;
        adHolder.dispatch(action);
        adHolder.value = null;
    }

    public final boolean isReady() {
        return this.loaded;
    }
}
