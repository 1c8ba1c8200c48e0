/*
 * Native ad session whose NativeAdHolder carries an AdListener2, not the AdListener used by the
 * banner, float and interstitial sessions. loadAd, closeAd and showAd each cast the holder value
 * to AdListener2 and, when it is non-null, report AdapterError.UNKNOWN for adApi. A value of
 * another type makes the cast throw. isReady and isShow always return false.
 */
package app.adapter;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import adapi.NativeApi;

import adcore.AdapterError;

import ads.AdSession;
import ads.NativeAdWrapper;

import holder.NativeAdHolder;

import listener.AdListener2;

public final class NativeAdApi extends AdSession implements NativeApi {
    public NativeAdApi(Activity activity, MapWrapper adConfig
            , NativeAdWrapper adItem) {
        super(activity, adConfig, adItem, new NativeAdHolder());
    }

    @Override
    public NativeAdHolder getData() {
        return (NativeAdHolder) view;
    }

    @Override
    public AdType getAdType() {
        // Falls back to null when the config has no adType entry.
        return config.opt("adType", null);
    }

    @Override
    public String getPlacementId() {
        return config.opt("ad_placement_id", "");
    }

    @Override
    public void loadAd() {
        NativeAdHolder loader = (NativeAdHolder) this.view;
        // A null holder value skips the callback entirely, so a load with no listener ends
        // silently.
        AdListener2 listener = (AdListener2) loader.holder.value;
        if (listener != null) {
            listener.onError(adApi, AdapterError.UNKNOWN);
        }
    }

    @Override
    public void closeAd() {
        NativeAdHolder loader = (NativeAdHolder) this.view;
        AdListener2 listener = (AdListener2) loader.holder.value;
        if (listener != null) {
            listener.onError(adApi, AdapterError.UNKNOWN);
        }
    }

    @Override
    public void showAd() {
        NativeAdHolder loader = (NativeAdHolder) this.view;
        AdListener2 listener = (AdListener2) loader.holder.value;
        if (listener != null) {
            listener.onError(adApi, AdapterError.UNKNOWN);
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isShow() {
        return false;
    }

}
