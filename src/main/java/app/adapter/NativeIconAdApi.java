/*
 * Native-icon session that reuses SelfRenderAdConfig as its holder and, like the native session,
 * expects an AdListener2 there. No path produces an ad. Load, close and show each report
 * AdapterError.UNKNOWN to the listener when one is set, and isReady and isShow are constant false.
 * getAdType and getPlacementId only read the config map, defaulting to null and an empty string.
 */
package app.adapter;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import adapi.NativeIconApi;

import adcore.AdapterError;

import ads.AdSession;
import ads.NativeIconAdWrapper;

import holder.SelfRenderAdConfig;

import listener.AdListener2;

public final class NativeIconAdApi extends AdSession
        implements NativeIconApi {
    public NativeIconAdApi(Activity activity, MapWrapper adConfig
            , NativeIconAdWrapper adItem) {
        // getData casts view back to SelfRenderAdConfig, so this holder type and that cast must
        // change together.
        super(activity, adConfig, adItem, new SelfRenderAdConfig());
    }

    @Override
    public SelfRenderAdConfig getData() {
        return (SelfRenderAdConfig) view;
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
        // Every action follows this pattern: cast the holder value to AdListener2 and, if it is
        // present, report AdapterError.UNKNOWN for adApi.
        SelfRenderAdConfig holder = (SelfRenderAdConfig) this.view;
        AdListener2 listener = (AdListener2) holder.holder.value;
        if (listener != null) {
            listener.onError(adApi, AdapterError.UNKNOWN);
        }
    }

    @Override
    public void closeAd() {
        SelfRenderAdConfig loader = (SelfRenderAdConfig) this.view;
        AdListener2 listener = (AdListener2) loader.holder.value;
        if (listener != null) {
            listener.onError(adApi, AdapterError.UNKNOWN);
        }
    }

    @Override
    public void showAd() {
        SelfRenderAdConfig loader = (SelfRenderAdConfig) this.view;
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
        // Never true, since no method here sets any showing state.
        return false;
    }

}
