package ads;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import adapi.SelfRenderApi;
import factory.AdApiFactory;

/**
 * Type, placement and loading reach the api; the loaded state and misTouch are fixed here.
 */
public final class SelfRenderAdWrapper implements AdApi {
    public final SelfRenderApi api;

    public SelfRenderAdWrapper(Activity activity, MapWrapper config) {
        this.api = AdApiFactory.get(activity).createSelfRenderAdApi(activity, config, this);
    }

    @Override
    public final boolean isLoaded() {
        // Self-rendered ads never report as loaded here.
        return false;
    }

    @Override
    public final AdType getAdType() {
        return this.api.getAdType();
    }

    @Override
    public final boolean getMisTouch() {
        // Always false here, whatever the api holds.
        return false;
    }

    @Override
    public final String getPlacementId() {
        return this.api.getPlacementId();
    }

    @Override
    public final void loadAd() {
        this.api.loadAd();
    }
}
