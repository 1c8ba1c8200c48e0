/*
 * Float-icon session whose FloatAdHolder value serves as the listener. loadAd, showAd and closeAd
 * share one body: read the holder value as an AdListener and, if present, report
 * AdapterError.UNKNOWN for adApi. With no listener they do nothing. isReady and isShow are fixed
 * at false, so a caller polling for readiness never sees this ad become available.
 */
package app.adapter;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import adapi.FloatIconApi;

import adcore.AdapterError;

import ads.AdSession;
import ads.FloatIconAdWrapper;

import holder.FloatAdHolder;

import listener.AdListener;

public final class FloatIconAdApi extends AdSession implements FloatIconApi {
    public FloatIconAdApi(Activity activity, MapWrapper adConfig
            , FloatIconAdWrapper adItem) {
        super(activity, adConfig, adItem, new FloatAdHolder());
    }

    @Override
    public FloatAdHolder getData() {
        return (FloatAdHolder) view;
    }

    @Override
    public AdType getAdType() {
        // Null when the config has no adType entry, so callers must handle a missing type.
        return config.opt("adType", null);
    }

    @Override
    public String getPlacementId() {
        // Empty string, not null, when no placement id is configured.
        return config.opt("ad_placement_id", "");
    }

    @Override
    public void loadAd() {
        FloatAdHolder loader = (FloatAdHolder) this.view;
        AdListener listener = (AdListener) loader.holder.value;
        if (listener != null) {
            listener.onError(adApi, AdapterError.UNKNOWN);
        }
    }

    @Override
    public void closeAd() {
        FloatAdHolder loader = (FloatAdHolder) this.view;
        AdListener listener = (AdListener) loader.holder.value;
        if (listener != null) {
            listener.onError(adApi, AdapterError.UNKNOWN);
        }
    }

    @Override
    public void showAd() {
        FloatAdHolder loader = (FloatAdHolder) this.view;
        AdListener listener = (AdListener) loader.holder.value;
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
