/*
 * Carries one native interstitial from load to close. loadAd sends a bridge call whose answers
 * come back to this object. showAd lets the subclass bind its layout, adds it full screen over the
 * content, wires the close view to release and fills in the ad's description. It then hands the
 * media view to the platform. showing and loadedAd track the shown ad, takeDown clears both, and
 * every outcome is dispatched to the listener in the data holder.
 */
package ads.layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvavo.ads.R;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import java.util.HashMap;

import ad.bridge.AdCallbackHandler;
import ad.bridge.AdError;
import ad.bridge.BannerAd2;
import ad.bridge.BannerAdCallback;
import ad.bridge.BannerAdListener;
import adapi.InterstitialApi;
import adcore.AdapterError;
import channel.BridgeChannel;
import ads.InterstitialAdWrapper;
import ads.loader.AbstractAdLoader;
import holder.InterAdConfig;
import listener.AdListener;
import proxy.AdProxy;

/**
 * The native interstitial adapter: it loads a native template ad through the platform and shows it
 * in the layout of its style (bindContainer) over the game's content.
 * The layout's close view, or a release, takes it down again.
 */
public abstract class NativeInterBaseAd extends AbstractAdLoader implements InterstitialApi, BannerAdCallback, BannerAdListener {
    public final common.AdHolder adHolder = new common.AdHolder();
    /**
     * Set from the show request until takeDown; while it is set, showAd refuses a second show.
     */
    public boolean showing;
    /**
     * Kept through the show so release can destroy it; takeDown sets it to null.
     */
    public BannerAd2 loadedAd;

    public NativeInterBaseAd(Activity activity, MapWrapper optionData, InterstitialAdWrapper wrapper) {
        super(activity, optionData, wrapper, new InterAdConfig());
    }

    /**
     * Puts the layout of this style in adHolder.container.
     */
    public abstract void bindContainer();

    /**
     * The entrance of the shown layout: it grows to its full size.
     */
    public void startAnimation(View animView) {
        animView.setScaleX(0.8f);
        animView.setScaleY(0.8f);
        animView.animate().scaleX(1f).scaleY(1f).setDuration(300L).start();
    }

    @Override
    public InterAdConfig getData() {
        return (InterAdConfig) view;
    }

    @Override
    public boolean getMisTouch() {
        // Read from the option map on each call; false when the key is absent.
        return config.opt("misTouch", false);
    }

    @Override
    public void loadAd() {
        // the platform's native template ad (type 7), answered to this adapter as a load owner of kind 12
        HashMap<String, Object> params = new HashMap<>();
        params.put("adType", 7);
        params.put("placementName", cn.gravity.android.Managers.placementManager().placementName(getPlacementId()));
        BridgeChannel.call("loadAd", params, new AdCallbackHandler(new AdProxy(this, 12), 1));
    }

    @Override
    public void onLoadSuccess(BannerAd2 ad) {
        loaded = true;
        loadedAd = ad;
        getData().holder.dispatch(l -> ((AdListener) l).onAdLoaded(adApi));
    }

    @Override
    public void onLoadFailure(AdError error) {
        loaded = false;
        notifyError(MiAdLoader.buildXiaomiAdapterError(error.getErrorCode(), error.getSdkCode(), error.getErrorMsg()));
    }

    @Override
    public void showAd() {
        // isReady needs both the loaded flag and a held ad.
        if (!isReady()) {
            notifyError(AdapterError.NOT_LOADED);
            return;
        }
        if (showing) {
            notifyError(AdapterError.ALREADY_SHOWING);
            return;
        }
        bindContainer();
        View layout = adHolder.container;
        // UNKNOWN leaves loaded and loadedAd as they were, so the ad can still be shown later.
        if (layout == null) {
            notifyError(AdapterError.UNKNOWN);
            return;
        }
        ViewGroup parent = activity.findViewById(android.R.id.content);
        // A layout still attached from an earlier show is detached first, because addView throws
        // for a view that already has a parent.
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parent.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The close view calls release, which destroys the ad and reports the close through
        // onClosed.
        layout.findViewById(R.id.app_native_ad_close).setOnClickListener(v -> release());
        ((TextView) layout.findViewById(R.id.app_native_ad_desc)).setText((String) loadedAd.proxy.invoke(new Object[]{"getDesc"}));
        // loaded is cleared before the show, so isReady is false while this ad is up and a new
        // load is needed afterwards.
        loaded = false;
        showing = true;
        loadedAd.show((ViewGroup) layout.findViewById(R.id.app_native_ad_media), this);
    }

    @Override
    public void onShowSuccess() {
        // The entrance animation plays only after the platform reports a successful show.
        startAnimation(adHolder.container);
        getData().holder.dispatch(l -> ((AdListener) l).onDisplayed(adApi));
    }

    @Override
    public void onShowFailure(AdError error) {
        // takeDown removes the layout and drops loadedAd before the error is reported.
        takeDown();
        notifyError(MiAdLoader.buildXiaomiAdapterError(error.getErrorCode(), error.getSdkCode(), error.getErrorMsg()));
    }

    @Override
    public void onClicked() {
        getData().holder.dispatch(l -> ((AdListener) l).onAdClicked(adApi));
    }

    @Override
    public void onClosed() {
        // The guard makes a second close, such as release followed by the platform's own onClosed,
        // report onDismissed only once.
        if (takeDown()) {
            getData().holder.dispatch(l -> ((AdListener) l).onDismissed(adApi));
        }
    }

    /**
     * A destroyed ad is closed for the listener.
     */
    @Override
    public void onDestroy() {
        onClosed();
    }

    /**
     * Closes a shown ad: the platform destroys it, and the listener hears the close.
     */
    @Override
    public void release() {
        // With nothing showing, release does nothing.
        if (showing) {
            // destroy has to come before onClosed, because takeDown inside onClosed sets loadedAd
            // to null.
            loadedAd.destroy();
            onClosed();
        }
    }

    private void notifyError(AdapterError error) {
        getData().holder.dispatch(l -> ((AdListener) l).onError(adApi, error));
    }

    /**
     * Takes the layout off the screen; false when it was not shown.
     */
    private boolean takeDown() {
        if (!showing) {
            return false;
        }
        showing = false;
        loadedAd = null;
        View layout = adHolder.container;
        // A layout that was never added, or was already removed, is left alone.
        if (layout != null && layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        return true;
    }

    @Override
    public boolean isReady() {
        return loaded && loadedAd != null;
    }

    @Override
    public boolean isShow() {
        return showing;
    }
}
