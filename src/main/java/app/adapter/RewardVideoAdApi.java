/*
 * Reward-video session whose RewardVideoAdHolder stores a RewardAdEventListener. loadAd and showAd
 * both call that listener's onError with AdapterError.UNKNOWN for adApi, and do nothing when no
 * listener is stored. isReady is always false. The class adds no fields, so all of its state sits
 * in the AdSession base and the holder.
 */
package app.adapter;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import adapi.RewardVideoApi;

import adcore.AdapterError;

import ads.AdSession;
import ads.RewardVideoAdWrapper;

import holder.RewardVideoAdHolder;

import listener.RewardAdEventListener;

public final class RewardVideoAdApi extends AdSession
        implements RewardVideoApi {

    public RewardVideoAdApi(Activity activity, MapWrapper adConfig
            , RewardVideoAdWrapper adItem) {
        super(activity, adConfig, adItem, new RewardVideoAdHolder());
    }

    @Override
    public RewardVideoAdHolder getData() {
        return (RewardVideoAdHolder) view;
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
        RewardVideoAdHolder holder = (RewardVideoAdHolder) this.view;
        // This listener type differs from the one the other sessions use, so storing a plain
        // AdListener in this holder would fail the cast.
        RewardAdEventListener listener = (RewardAdEventListener) holder.holder.value;
        if (listener != null) {
            listener.onError(adApi, AdapterError.UNKNOWN);
        }
    }

    @Override
    public void showAd() {
        RewardVideoAdHolder holder = (RewardVideoAdHolder) this.view;
        RewardAdEventListener listener = (RewardAdEventListener) holder.holder.value;
        if (listener != null) {
            listener.onError(adApi, AdapterError.UNKNOWN);
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

}
