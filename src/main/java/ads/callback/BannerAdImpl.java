/*
 * Drives a banner ad through load, show, click and close, and acts as its own SDK callback because
 * the constructor stores itself in listenerHolder. loadAd sets the loading flag, prepares the
 * container and starts the request. The SDK answers with onLoadSuccess or onLoadFailure, and on
 * success the ad is shown at once if the banner is attached, or once it gets attached. Events
 * become AdEventConsumer kinds, dispatched either to listeners in the view holder or to the
 * container, where the delayed kinds end in reset. loaded tracks whether an unspent ad exists;
 * display, click, close, failure and destroy clear it.
 */
package ads.callback;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.obvavo.ads.BannerAd;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

import java.util.Objects;

import ad.bridge.AdError;
import ad.bridge.BannerAd2;
import ad.bridge.BannerAdCallback;
import ad.loader.AdLoader;
import holder.BannerAdHolder;
import ads.banner.BannerViewAction;
import request.AdRequest;
import adapi.BannerApi;
import kotlin.Lazy;

public final class BannerAdImpl extends BaseAd implements BannerApi {
    public BannerAdImpl(Activity activity, MapWrapper wrapper, BannerAd bannerAd) {
        super(activity, wrapper, bannerAd, new BannerAdHolder());
        // loadAd reads this back from listenerHolder as the BannerAdCallback passed to
        // AdRequest.load.
        this.listenerHolder.value = this;
    }

    @Override
    public final void onShowFailure(AdError sdkAdError) {
        // Freeing the flag lets the next loadAd send a new request.
        this.loading.set(false);
        this.loaded = false;
        ((BannerAdHolder) this.view).holder.dispatch(new MiErrorConsumer(this, sdkAdError, 1));
    }

    @Override
    public final void onLoadFailure(AdError sdkAdError) {
        this.loading.set(false);
        this.loaded = false;
        // Kind 3 makes the container run reset after a delay, so a failed load also clears any ad
        // that was shown.
        AdEventConsumer dismiss = new AdEventConsumer(this, 3);
        this.container.dispatch(dismiss);
        ((BannerAdHolder) this.view).holder.dispatch(new MiErrorConsumer(this, sdkAdError, 0));
    }

    @Override
    public final void onShowSuccess() {
        // A displayed banner is spent, so isReady() turns false before listeners hear onDisplayed.
        this.loaded = false;
        ((BannerAdHolder) this.view).holder.dispatch(new AdEventConsumer(this, 4));
    }

    @Override
    public final void onLoadSuccess(BannerAd2 ad) {
        super.onLoadSuccess(ad);
        BannerAdHolder bannerAdHolder = (BannerAdHolder) this.view;
        bannerAdHolder.holder.dispatch(new AdEventConsumer(this, 2));
        // super.onLoadSuccess has just set loaded, so this branch is taken only if it was cleared
        // during the onAdLoaded dispatch.
        if (!this.loaded) {
            bannerAdHolder.holder.dispatch(new AdEventConsumer(this, 7));
        } else {
            BannerAd bannerAd = (BannerAd) this.adApi;
            // Attachment picks the route. If the view is already in a window, kind 8 goes to
            // showHolder now; otherwise AttachListener waits for the attach.
            if (bannerAd.isAttachedToWindow()) {
                AdEventConsumer show = new AdEventConsumer(this, 8);
                this.showHolder.dispatch(show);
                Objects.toString(getAdType());
            } else {
                Objects.toString(getAdType());
                // Show once the banner view gets attached
                bannerAd.addOnAttachStateChangeListener(new AttachListener(this));
            }
        }
    }

    /**
     * Runs from DelayedReset after a click, close, error or closeAd. The shown ad is cleared
     * first, then the container is updated, and close listeners hear last, since kind 9 falls to
     * onBannerAdEvent.
     */
    public final void reset() {
        clearShow();
        BannerViewAction action = new BannerViewAction(4);
        this.container.dispatch(action);
        ((BannerAdHolder) this.view).holder.dispatch(new AdEventConsumer(this, 9));
    }

    @Override
    public final void loadAd() {
        // Guards against overlapping requests. onLoadSuccess, onLoadFailure and onShowFailure
        // clear the flag.
        if (!this.loading.get()) {
            this.loading.set(true);
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            // A layout is inflated on every call, but the container holder keeps only the first
            // one, and later inflations are dropped.
            View view = layoutInflater.inflate(R.layout.native_template_native_container, null);
            if (this.container.value == null) {
                this.container.value = (SelfRenderAdContainer) view;
            }
            this.container.dispatch(new BannerViewAction(3));
            Lazy lazy = AdLoader.configHolder;
            // The stored ad_placement_id is mapped to a placement name before the request is sent
            // with this object as callback.
            String placementId = cn.gravity.android.Managers.placementManager().placementName(getPlacementId());
            AdRequest.load(placementId, (BannerAdCallback) this.listenerHolder.value);
        }
    }

    @Override
    public final void onClicked() {
        // Listeners hear the click at once, and kind 1 then has the container run reset after the
        // click delay.
        this.loaded = false;
        ((BannerAdHolder) this.view).holder.dispatch(new AdEventConsumer(this, 0));
        AdEventConsumer consumer = new AdEventConsumer(this, 1);
        this.container.dispatch(consumer);
    }

    @Override
    public final void onClosed() {
        // Listeners are not told here. They hear the close as onBannerAdEvent when the delayed
        // reset dispatches kind 9.
        this.loaded = false;
        AdEventConsumer consumer = new AdEventConsumer(this, 5);
        this.container.dispatch(consumer);
    }

    @Override
    public final BannerAdHolder getData() {
        return (BannerAdHolder) this.view;
    }

    @Override
    public final void closeAd() {
        // Closing also ends in reset, 100 ms later through kind 6.
        AdEventConsumer consumer = new AdEventConsumer(this, 6);
        this.container.dispatch(consumer);
    }

    @Override
    public final void onDestroy() {
        // Only loaded is cleared; the container, showHolder and loading flag keep their state.
        this.loaded = false;
    }
}
