package ads;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import app.adapter.SelfRenderAdApi;
import adapi.SelfRenderApi;
import factory.AdApiFactory;

/**
 * The api is used as SelfRenderAdApi, so any other implementation fails with ClassCastException.
 */
public final class SelfRenderAdWrapper implements AdApi {
    public final SelfRenderApi api;

    public SelfRenderAdWrapper(Activity activity, MapWrapper config) {
        this.api = AdApiFactory.get(activity).createSelfRenderAdApi(activity, config, this);
    }

    @Override
    public final boolean isLoaded() {
        // Self-rendered ads never report as loaded here.
        this.api.getClass();
        return false;
    }

    @Override
    public final AdType getAdType() {
        return ((SelfRenderAdApi) this.api).getAdType();
    }

    @Override
    public final boolean getMisTouch() {
        // Always false here, whatever the api holds.
        return false;
    }

    @Override
    public final String getPlacementId() {
        return ((SelfRenderAdApi) this.api).getPlacementId();
    }

    @Override
    public final void loadAd() {
        ((SelfRenderAdApi) this.api).loadAd();
    }
}
