package ads;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import api.NativeAdApi;
import factory.AdApiFactory;
import nativead.NativeAdHolder;

/**
 * Every call delegates to the api built here; the wrapper keeps no state of its own.
 */
public final class NativeAdWrapper implements NativeAd {
    public final NativeAdApi api;

    public NativeAdWrapper(Activity activity, MapWrapper config) {
        // The factory is looked up per activity and also receives this wrapper.
        this.api = AdApiFactory.get(activity).createNativeAdApi(activity, config, this);
    }

    public final NativeAdHolder getNativeAd() {
        return this.api.getNativeAd();
    }

    @Override
    public final void hide() {
        this.api.hide();
    }

    @Override
    public final void show() {
        this.api.show();
    }

    @Override
    public final boolean isLoaded() {
        return this.api.isLoaded();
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
