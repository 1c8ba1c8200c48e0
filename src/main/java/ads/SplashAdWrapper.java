/*
 * Splash ad backed by a SplashApi from the factory; misTouch and release keep the interface
 * defaults.
 */
package ads;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import adapi.SplashApi;
import factory.AdApiFactory;

/**
 * Type, placement and loading reach the api; the loaded state is fixed here.
 */
public final class SplashAdWrapper implements AdApi {
    public final SplashApi api;

    public SplashAdWrapper(Activity activity, MapWrapper config) {
        this.api = AdApiFactory.get(activity).createSplashAdApi(activity, config, this);
    }

    @Override
    public final boolean isLoaded() {
        // Always false, so code that waits on isLoaded never sees a splash ad as ready.
        return false;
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
    public final void loadAd() {
        // Loading starts through the api's splash-specific call, not a generic loadAd.
        this.api.loadSplash();
    }
}
