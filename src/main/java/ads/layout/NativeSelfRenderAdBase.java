/*
 * Drives one native ad through load, show and close, with three fields as its state: loading
 * blocks repeat requests until a load callback arrives, loadedAd holds the ad from onLoadSuccess,
 * and shown marks it spent. showAd asks the subclass to bind its container, attaches it to the
 * activity's content view with containerParams and only then hands it to the ad. closeAd and
 * onClosed both clear the ad and detach the container. Every outcome goes to the AdListener in the
 * view holder's slot, and nothing is reported when the slot is empty.
 */
package ads.layout;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import ad.bridge.AdCallbackHandler;
import ad.bridge.AdError;
import ad.bridge.BannerAd2;
import ad.bridge.BannerAdCallback;
import ad.bridge.BannerAdListener;
import adcore.AdapterError;
import ads.AdApi;
import ads.AdSessionHost;
import ads.NativeIconAdWrapper;
import ads.loader.AbstractAdLoader;
import channel.BridgeChannel;
import common.AdHolder;
import holder.SelfRenderAdConfig;
import listener.AdListener;
import listener.AdListener2;
import proxy.AdProxy;

/**
 * The platform adapter of the icon formats: loads the placement's native template ad through the
 * platform, shows it in the layout's container placed over the activity's content and
 * hands each event to the listener in the holder's slot. A shown ad is spent: it is ready again
 * only after the next load.
 */
public abstract class NativeSelfRenderAdBase extends AbstractAdLoader implements BannerAdCallback, BannerAdListener {

    /**
     * bindContainer fills its container; showAd, removeContainer and isShow read it.
     */
    public final AdHolder adHolder = new AdHolder();
    private BannerAd2 loadedAd;
    /**
     * Cleared only by onLoadSuccess or onLoadFailure, so until one of them arrives every further
     * loadAd returns at once.
     */
    private boolean loading;
    private boolean shown;

    public NativeSelfRenderAdBase(Activity activity, MapWrapper optionData, NativeIconAdWrapper wrapper) {
        // Icon wrappers get a fresh SelfRenderAdConfig as their session host.
        this(activity, optionData, wrapper, new SelfRenderAdConfig());
    }

    public NativeSelfRenderAdBase(Activity activity, MapWrapper optionData, AdApi wrapper, AdSessionHost data) {
        super(activity, optionData, wrapper, data);
    }

    /** Puts the layout's container into adHolder. */
    public abstract void bindContainer();

    /** Where the container goes on the activity's content view. */
    public abstract FrameLayout.LayoutParams containerParams();

    public void loadAd() {
        if (loading) {
            // A repeated call during a running request neither loads nor reports anything.
            return;
        }
        loading = true;
        // The placement's loadAd arguments: its platform ad type and placement name.
        BridgeChannel.call("loadAd", cn.gravity.android.Managers.placementManager().prepare(getPlacementId()), new AdCallbackHandler(new AdProxy(this, 12), 1));
    }

    public void showAd() {
        if (loadedAd == null || shown) {
            // With no ad the error is NOT_LOADED whatever shown says; ALREADY_SHOWING means a
            // loaded ad was already shown.
            notifyError(loadedAd == null ? AdapterError.NOT_LOADED : AdapterError.ALREADY_SHOWING);
            return;
        }
        // Must run before the container is read; if it leaves the container null, UNKNOWN is
        // reported and shown stays false, so the ad is still ready.
        bindContainer();
        ViewGroup container = (ViewGroup) adHolder.container;
        if (container == null) {
            notifyError(AdapterError.UNKNOWN);
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // A view can have only one parent and addView throws IllegalStateException otherwise, so
        // the container is first taken from any earlier parent, such as the content view of a
        // previous show.
        if (container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        content.addView(container, containerParams());
        // Set before show so that isReady is already false when the ad's callbacks run;
        // onShowFailure clears it again through closeAd.
        shown = true;
        loadedAd.show(container, this);
    }

    /** Takes the ad off the screen and frees it, without a close event. */
    public void closeAd() {
        // The field is cleared before destroy, so a second closeAd finds null and destroys
        // nothing.
        BannerAd2 ad = loadedAd;
        loadedAd = null;
        shown = false;
        removeContainer();
        if (ad != null) {
            ad.destroy();
        }
    }

    public boolean isReady() {
        // A shown ad stays not ready until the next onLoadSuccess.
        return loadedAd != null && !shown;
    }

    public boolean isShow() {
        // View.isShown also needs the container attached and every ancestor visible, so a detached
        // container reads as not showing.
        return shown && adHolder.container != null && adHolder.container.isShown();
    }

    private void removeContainer() {
        if (adHolder.container != null && adHolder.container.getParent() != null) {
            ((ViewGroup) adHolder.container.getParent()).removeView(adHolder.container);
        }
    }

    private AdListener listener() {
        // Read afresh on every event, so whatever listener the slot holds at that moment hears it;
        // anything there that is not an AdListener throws ClassCastException.
        return (AdListener) view.holder.value;
    }

    private void notifyError(AdapterError error) {
        AdListener listener = listener();
        if (listener != null) {
            listener.onError(adApi, error);
        }
    }

    @Override // BannerAdCallback
    public void onLoadSuccess(BannerAd2 ad) {
        // A new ad replaces any earlier one and resets shown, so it counts as ready.
        loading = false;
        loadedAd = ad;
        shown = false;
        AdListener listener = listener();
        if (listener != null) {
            listener.onAdLoaded(adApi);
        }
    }

    @Override // BannerAdCallback
    public void onLoadFailure(AdError error) {
        loading = false;
        // The platform error's code, platform code and message are folded into one AdapterError.
        notifyError(MiAdLoader.buildXiaomiAdapterError(error.getErrorCode(), error.getSdkCode(), error.getErrorMsg()));
    }

    @Override // BannerAdListener
    public void onShowFailure(AdError error) {
        // The ad is freed and taken off the screen before the listener hears the failure, so
        // isReady and isShow are false when it does.
        closeAd();
        notifyError(MiAdLoader.buildXiaomiAdapterError(error.getErrorCode(), error.getSdkCode(), error.getErrorMsg()));
    }

    @Override // BannerAdListener
    public void onShowSuccess() {
        AdListener listener = listener();
        if (listener != null) {
            listener.onDisplayed(adApi);
        }
    }

    @Override // BannerAdListener
    public void onClicked() {
        AdListener listener = listener();
        if (listener != null) {
            listener.onAdClicked(adApi);
        }
    }

    /** The user closed the ad: it leaves the screen and the listener hears the (native) close. */
    @Override // BannerAdListener
    public void onClosed() {
        // Unlike closeAd, the ad object is dropped without destroy.
        loadedAd = null;
        shown = false;
        removeContainer();
        AdListener listener = listener();
        // An AdListener2 hears onNativeAdEvent instead of onDismissed, never both;
        // AdShowEventListener turns it into onAdClose.
        if (listener instanceof AdListener2) {
            ((AdListener2) listener).onNativeAdEvent(adApi);
        } else if (listener != null) {
            listener.onDismissed(adApi);
        }
    }

    @Override // BannerAdListener
    public void onDestroy() {
    }
}
