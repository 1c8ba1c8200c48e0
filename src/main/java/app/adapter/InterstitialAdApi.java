/*
 * Interstitial session that uses an InterAdConfig as its holder. Load and show end in the same
 * error path: if the holder has a listener, it receives AdapterError.UNKNOWN for adApi. isReady
 * and isShow return false whatever calls came before, since no method here changes any state.
 */
package app.adapter;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import adapi.InterstitialApi;

import adcore.AdapterError;

import ads.AdSession;
import ads.InterstitialAdWrapper;

import holder.InterAdConfig;

import listener.AdListener;

public final class InterstitialAdApi extends AdSession
        implements InterstitialApi {
    public InterstitialAdApi(Activity activity, MapWrapper adConfig
            , InterstitialAdWrapper adItem) {
        // The holder created here is the same object that getData returns and that the load and
        // show methods read.
        super(activity, adConfig, adItem, new InterAdConfig());
    }

    @Override
    public InterAdConfig getData() {
        return (InterAdConfig) view;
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
        InterAdConfig loader = (InterAdConfig) this.view;
        // The listener must be an AdListener or the cast throws. Null is allowed and
        // suppresses the error report.
        AdListener listener = (AdListener) loader.holder.value;
        if (listener != null) {
            listener.onError(adApi, AdapterError.UNKNOWN);
        }
    }

    @Override
    public void showAd() {
        // Show does not check isReady first; it reports the error whenever a listener is present.
        InterAdConfig loader = (InterAdConfig) this.view;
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
