/*
 * Reward video ad backed by a RewardVideoApi from the factory; loading, readiness, type and
 * placement forward to the api, while visibility is fixed locally.
 */
package ads;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import adapi.RewardVideoApi;
import factory.AdApiFactory;

public final class RewardVideoAdWrapper implements FullscreenAd {
    public final RewardVideoApi api;

    public RewardVideoAdWrapper(Activity activity, MapWrapper config) {
        // The wrapper passes itself so the created api is tied to this owner.
        this.api = AdApiFactory.get(activity).createRewardVideoAdApi(activity, config, this);
    }

    @Override
    public final void show() {
        this.api.showAd();
    }

    @Override
    public final boolean isLoaded() {
        // Ready in the api counts as loaded here.
        return this.api.isReady();
    }

    @Override
    public final AdType getAdType() {
        return this.api.getAdType();
    }

    @Override
    public final String getPlacementId() {
        return this.api.getPlacementId();
    }

    @Override
    public final boolean isShow() {
        // Returns false without asking the api, so callers never see this ad as showing.
        return false;
    }

    @Override
    public final void loadAd() {
        this.api.loadAd();
    }
}
