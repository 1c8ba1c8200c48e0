/*
 * Loads a reward video through BridgeChannel and passes its lifecycle on to the
 * RewardAdEventListener that the RewardVideoAdHolder dispatches to. loadAd sends the request with
 * a callback handler built around this object, and the platform answers through onLoadSuccess or
 * onLoadFailure. The loading flag holds back any further request until one of those two arrives. A
 * successful load keeps the RewardVideoShow in ad. showAd then hands it to the activity with this
 * object as the show listener, so onClicked, onClosed, onError and onReward become listener
 * events.
 */
package app.bridge;

import android.app.Activity;

import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import ad.bridge.AdCallbackHandler;
import ad.bridge.AdError;
import ad.bridge.RewardVideoShow;
import ad.bridge.RewardVideoListener;
import ad.bridge.RewardVideoCallback;
import adapi.RewardVideoApi;
import adcore.AdapterError;
import ads.AdSession;
import ads.RewardVideoAdWrapper;
import channel.BridgeChannel;
import holder.RewardVideoAdHolder;
import listener.RewardAdEventListener;
import proxy.AdProxy;

/**
 * Reward video ad driven through BridgeChannel: it loads a platform ad of type 5 (a
 * RewardVideoShow, load kind 11) and shows it over the activity (show kind 18, the events that
 * carry onReward). The events go to the RewardAdEventListener in the holder.
 */
public final class RewardVideoAd extends AdSession
        implements RewardVideoApi, RewardVideoListener, RewardVideoCallback {
    private RewardVideoShow ad;
    private boolean loading;

    public RewardVideoAd(Activity activity, MapWrapper adConfig, RewardVideoAdWrapper adItem) {
        super(activity, adConfig, adItem, new RewardVideoAdHolder());
    }

    @Override
    public RewardVideoAdHolder getData() {
        return (RewardVideoAdHolder) view;
    }

    @Override
    public void loadAd() {
        // A second load while one is pending is ignored.
        if (loading) {
            return;
        }
        // Set before the bridge call and cleared only by onLoadSuccess or onLoadFailure.
        loading = true;
        AdProxy params = new AdProxy(20);
        params.put("adType", 5);
        // The placement manager turns this ad's placement id into the name that the platform
        // request carries.
        params.put("placementName", cn.gravity.android.Managers.placementManager().placementName(getPlacementId()));
        BridgeChannel.call("loadAd", params.values, new AdCallbackHandler(new AdProxy(this, 11), 1));
    }

    @Override
    public void showAd() {
        // Read into a local so the field can be cleared before show runs, while the ad is still at
        // hand to show.
        RewardVideoShow loadedAd = ad;
        if (loadedAd == null) {
            getData().holder.dispatch(l -> ((RewardAdEventListener) l).onShowFailed(adApi, AdapterError.NOT_LOADED));
            return;
        }
        // A loaded ad is shown once.
        ad = null;
        // loaded follows ad: it is set with ad in onLoadSuccess and cleared with it here, so both
        // report not ready as soon as a show starts.
        loaded = false;
        loadedAd.show(activity, this);
    }

    @Override
    public boolean isReady() {
        // True only between onLoadSuccess and the next showAd. A failed load does not touch ad.
        return ad != null;
    }

    @Override
    public void onLoadSuccess(RewardVideoShow rewardVideo) {
        loading = false;
        ad = rewardVideo;
        loaded = true;
        getData().holder.dispatch(l -> ((RewardAdEventListener) l).onAdLoaded(adApi));
    }

    @Override
    public void onLoadFailure(AdError error) {
        loading = false;
        // The error code, SDK code and message are mapped into an AdapterError in the same way
        // onError does.
        AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(error.getErrorCode(), error.getSdkCode(), error.getErrorMsg());
        getData().holder.dispatch(l -> ((RewardAdEventListener) l).onError(adApi, adapterError));
    }

    @Override
    public void onShown() {
        // The reward listener has no show event.
    }

    @Override
    public void onError(AdError error) {
        AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(error.getErrorCode(), error.getSdkCode(), error.getErrorMsg());
        // Show errors reach the listener as onShowFailed, not onError, so the listener can tell a
        // failed show from a failed load.
        getData().holder.dispatch(l -> ((RewardAdEventListener) l).onShowFailed(adApi, adapterError));
    }

    @Override
    public void onClicked() {
        getData().holder.dispatch(l -> ((RewardAdEventListener) l).onAdClicked(adApi));
    }

    @Override
    public void onClosed() {
        getData().holder.dispatch(l -> ((RewardAdEventListener) l).onAdClosed(adApi));
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onReward() {
        // The only path that leads to onRewardEarned.
        getData().holder.dispatch(l -> ((RewardAdEventListener) l).onRewardEarned(adApi));
    }
}
