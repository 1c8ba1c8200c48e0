/*
 * A FrameLayout that fronts a BannerApi. The factory receives this view as the banner's container,
 * and the ad type, loading and placement id are all delegated to that api. The loaded state is
 * read from the view's children rather than from the api.
 */
package com.obvavo.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvavo.core.tool.MapWrapper;

import adapi.BannerApi;
import ads.AdApi;
import factory.AdApiFactory;

/**
 * The banner view the game places; its adapter loads the banner into it.
 */
public class BannerAd extends FrameLayout implements AdApi {
    public final BannerApi api;

    public BannerAd(Activity activity, MapWrapper config) {
        super(activity);
        this.api = AdApiFactory.get(activity).createBannerAdApi(activity, config, this);
    }

    @Override
    public AdType getAdType() {
        return api.getAdType();
    }

    @Override
    public void loadAd() {
        api.loadAd();
    }

    @Override
    public String getPlacementId() {
        return api.getPlacementId();
    }

    /**
     * Loaded while the adapter has put a banner into this view.
     */
    @Override
    public boolean isLoaded() {
        return getChildCount() > 0;
    }
}
