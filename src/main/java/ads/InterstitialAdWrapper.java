/*
 * Interstitial ad backed by an InterstitialApi from the factory; every method forwards to that
 * api, including misTouch and release, which here replace the interface defaults.
 */
package ads;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import adapi.InterstitialApi;
import factory.AdApiFactory;

public final class InterstitialAdWrapper implements FullscreenAd {
    public final InterstitialApi api;

    public InterstitialAdWrapper(Activity activity, MapWrapper config) {
        // The wrapper passes itself in so the api is tied to this owner.
        this.api = AdApiFactory.get(activity).createInterstitialAdApi(activity, config, this);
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
    public final boolean getMisTouch() {
        // Reports the api's misTouch value instead of the interface default of false.
        return this.api.getMisTouch();
    }

    @Override
    public final String getPlacementId() {
        return this.api.getPlacementId();
    }

    @Override
    public final void release() {
        // Forwards release to the api rather than keeping the interface's empty default.
        this.api.release();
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
