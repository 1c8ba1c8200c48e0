/*
 * Float icon ad backed by a FloatIconApi built through the factory; each method forwards to that
 * api, with hide going to closeAd and isLoaded to isReady. misTouch and release keep the interface
 * defaults.
 */
package ads;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import adapi.FloatIconApi;
import factory.AdApiFactory;

public final class FloatIconAdWrapper implements FloatIconAd {
    public final FloatIconApi api;

    public FloatIconAdWrapper(Activity activity, MapWrapper config) {
        // Passes this wrapper to the factory, which looks itself up from the activity, so the
        // created api knows the ad object that owns it.
        this.api = AdApiFactory.get(activity).createFloatIconAdApi(activity, config, this);
    }

    @Override
    public final void hide() {
        // Hiding is done through the api's close call.
        this.api.closeAd();
    }

    @Override
    public final void show() {
        this.api.showAd();
    }

    @Override
    public final boolean isLoaded() {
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
        return this.api.isShow();
    }

    @Override
    public final void loadAd() {
        this.api.loadAd();
    }
}
