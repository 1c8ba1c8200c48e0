/*
 * Banner session whose listener lives in a BannerAdHolder, created at construction and returned by
 * getData. adType and placement id come from the config map, falling back to null and an empty
 * string. Neither loadAd nor closeAd produces a banner: each reads the listener stored in the
 * holder and, when one is set, reports AdapterError.UNKNOWN for adApi.
 */
package app.adapter;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.core.tool.MapWrapper;

import adapi.BannerApi;

import adcore.AdapterError;

import ads.AdSession;

import holder.BannerAdHolder;

import listener.AdListener;

public final class BannerAdApi extends AdSession implements BannerApi {
    public BannerAdApi(Activity activity, MapWrapper adConfig
            , BannerAd adItem) {
        super(activity, adConfig, adItem, new BannerAdHolder());
    }

    @Override
    public BannerAdHolder getData() {
        return (BannerAdHolder) view;
    }

    @Override
    public AdType getAdType() {
        return config.opt("adType", null);
    }

    @Override
    public String getPlacementId() {
        return config.opt("ad_placement_id", "");
    }

    @Override
    public void loadAd() {
        BannerAdHolder loader = (BannerAdHolder) this.view;
        // Read as Object and cast only at the call, so a stored value that is not an AdListener
        // throws ClassCastException there.
        Object listener = loader.holder.value;
        if (listener != null) {
            AdapterError error = AdapterError.UNKNOWN;
            ((AdListener) listener).onError(this.adApi, error);
        }
    }

    @Override
    public void closeAd() {
        BannerAdHolder loader = (BannerAdHolder) this.view;
        Object listener = loader.holder.value;
        if (listener != null) {
            AdapterError error = AdapterError.UNKNOWN;
            ((AdListener) listener).onError(this.adApi, error);
        }
    }
}
