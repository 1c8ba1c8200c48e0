/*
 * Runs a feed ad through load, render, click and close, with the variant field choosing the
 * consumers and view action codes. loadAd goes to startLoad, which makes sure a layout exists,
 * prepares it and then calls prepareContainer to send the request with this object as callback.
 * onLoadSuccess stores the ad and notifies listeners. showAd then checks loaded and isShow before
 * preparing the layout and rendering the stored ad into it. Clicks, closes and load errors post a
 * FeedDelayedTask on the container, and closeAd finally clears the shown ad and resets the views.
 */
package ads.callback;

import android.app.Activity;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

import ad.bridge.AdError;
import ad.bridge.BannerAd2;
import ad.bridge.BannerAdCallback;
import ad.loader.AdLoader;
import holder.NativeAdHolder;
import ads.NativeAdWrapper;
import ads.banner.BannerViewAction;
import ads.layout.ClickActionListener;
import request.AdRequest;
import adapi.NativeApi;
import kotlin.Lazy;
import valueholder.AdHolder;

/**
 * Feed ad with two variants that follow the same steps. Variant 0 uses FeedEventConsumer and
 * FeedErrorConsumer, while any other value uses FeedViewConsumer and FeedErrorConsumer, with
 * different BannerViewAction codes.
 */
public final class FeedAd extends BaseAd implements NativeApi {
    /**
     * Fixed at construction. 0 picks FeedEventConsumer and any other value FeedViewConsumer; only
     * 1 also gets the prebuilt native_v25 layout.
     */
    public final int variant;
    /**
     * Holds the FrameLayout the ad renders into. Variant 1 fills it in the constructor; other
     * variants get an empty FrameLayout from startLoad the first time it is empty.
     */
    public final AdHolder layoutHolder;

    public FeedAd(Activity activity, MapWrapper wrapper, NativeAdWrapper nativeAdWrapper, int variant) {
        super(activity, wrapper, nativeAdWrapper, new NativeAdHolder());
        this.variant = variant;
        this.layoutHolder = new AdHolder();
        // prepareContainer reads this back as the BannerAdCallback for AdRequest.load, so the
        // SDK's load and show results come back to this object.
        this.listenerHolder.value = this;
        if (variant == 1) {
            // Variant 1 brings its own layout whose content stays hidden until rendered
            FrameLayout inflate = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.native_v25, null);
            View findViewById = inflate.findViewById(R.id.native_ad_content);
            inflate.findViewById(R.id.btn_continue).setOnClickListener(new ClickActionListener(this, 2));
            findViewById.setAlpha(0.0f);
            this.layoutHolder.value = inflate;
        }
    }

    @Override
    public final NativeAdHolder getData() {
        switch (this.variant) {
            case 0:
                return (NativeAdHolder) this.view;
            default:
                return (NativeAdHolder) this.view;
        }
    }

    @Override
    public final void onShowFailure(AdError sdkAdError) {
        // Both branches do the same thing: the flag is freed for a new load, and listeners get the
        // SDK error converted by FeedErrorConsumer kind 1.
        switch (this.variant) {
            case 0:
                this.loading.set(false);
                this.loaded = false;
                ((NativeAdHolder) this.view).holder.dispatch(new FeedErrorConsumer(this, sdkAdError, 1));
                return;
            default:
                this.loading.set(false);
                this.loaded = false;
                ((NativeAdHolder) this.view).holder.dispatch(new FeedErrorConsumer(this, sdkAdError, 1));
                return;
        }
    }

    @Override
    public final void onLoadFailure(AdError sdkAdError) {
        switch (this.variant) {
            case 0:
                this.loading.set(false);
                this.loaded = false;
                // Kind 6 posts closeAd 100 ms later, which clears the shown ad and tells
                // listeners the feed closed.
                this.container.dispatch(new FeedEventConsumer(this, 6));
                ((NativeAdHolder) this.view).holder.dispatch(new FeedErrorConsumer(this, sdkAdError, 0));
                return;
            default:
                this.loading.set(false);
                this.loaded = false;
                // FeedViewConsumer kind 0 posts the same delayed closeAd that FeedEventConsumer
                // kind 6 posts for variant 0, so a failed load also ends in a cleared container.
                this.container.dispatch(new FeedViewConsumer(this, 0));
                ((NativeAdHolder) this.view).holder.dispatch(new FeedErrorConsumer(this, sdkAdError, 0));
                return;
        }
    }

    @Override
    public final void closeAd() {
        // The stored ad is cleared first, then the container and layout get their reset actions,
        // and listeners hear onNativeAdEvent last through kind 2 of either consumer.
        switch (this.variant) {
            case 0:
                clearShow();
                this.container.dispatch(new BannerViewAction(6));
                this.layoutHolder.dispatch(new BannerViewAction(7));
                ((NativeAdHolder) this.view).holder.dispatch(new FeedEventConsumer(this, 2));
                return;
            default:
                clearShow();
                // Codes 12 and 13 take the place of 6 and 7 for the other variants.
                this.container.dispatch(new BannerViewAction(12));
                this.layoutHolder.dispatch(new BannerViewAction(13));
                ((NativeAdHolder) this.view).holder.dispatch(new FeedViewConsumer(this, 2));
                return;
        }
    }

    @Override
    public final void showAd() {
        AdHolder adHolder = this.layoutHolder;
        NativeAdHolder nativeAdHolder = (NativeAdHolder) this.view;
        // The checks run in a fixed order. With no ad loaded listeners get NOT_LOADED; with the
        // layout already visible they get ALREADY_SHOWING; only otherwise is the layout prepared
        // and rendered.
        switch (this.variant) {
            case 0:
                if (!this.loaded) {
                    nativeAdHolder.holder.dispatch(new FeedEventConsumer(this, 9));
                } else if (isShow()) {
                    nativeAdHolder.holder.dispatch(new FeedEventConsumer(this, 10));
                } else {
                    if (adHolder.value == null) {
                        // FeedEventConsumer has no case for kind 14, so a missing layout reaches
                        // listeners as UNKNOWN, and the layout dispatches below still follow.
                        nativeAdHolder.holder.dispatch(new FeedEventConsumer(this, 14));
                    }
                    // Kind 12 empties the layout and sets its layout params first; kind 13 then
                    // binds the stored ad into it and clears loaded, so the order matters.
                    adHolder.dispatch(new FeedEventConsumer(this, 12));
                    adHolder.dispatch(new FeedEventConsumer(this, 13));
                }
                return;
            default:
                if (!this.loaded) {
                    nativeAdHolder.holder.dispatch(new FeedViewConsumer(this, 9));
                } else if (isShow()) {
                    nativeAdHolder.holder.dispatch(new FeedViewConsumer(this, 10));
                } else {
                    if (adHolder.value == null) {
                        nativeAdHolder.holder.dispatch(new FeedViewConsumer(this, 13));
                    }
                    // The other variants render in this single step instead of the separate clear
                    // and bind used for variant 0.
                    adHolder.dispatch(new FeedViewConsumer(this, 12));
                }
                return;
        }
    }

    @Override
    public final void onShowSuccess() {
        switch (this.variant) {
            case 0:
                // Displaying spends the ad, so showAd reports NOT_LOADED until the next load.
                this.loaded = false;
                ((NativeAdHolder) this.view).holder.dispatch(new FeedEventConsumer(this, 0));
                return;
            default:
                this.loaded = false;
                ((NativeAdHolder) this.view).holder.dispatch(new FeedViewConsumer(this, 8));
                return;
        }
    }

    /**
     * Makes sure the layout exists, hands it through perform to the variant's consumer, applies a
     * view action, and only then calls prepareContainer. If a request is already running, that
     * last step does nothing.
     */
    public final void startLoad() {
        AdHolder adHolder = this.layoutHolder;
        switch (this.variant) {
            case 0:
                if (adHolder.value == null) {
                    // Created once; later loads reuse the same FrameLayout because the null check
                    // skips this.
                    adHolder.value = new FrameLayout(this.activity);
                }
                adHolder.perform(new FeedEventConsumer(this, 8)).dispatch(new BannerViewAction(8));
                prepareContainer();
                return;
            default:
                if (adHolder.value == null) {
                    adHolder.value = new FrameLayout(this.activity);
                }
                adHolder.perform(new FeedViewConsumer(this, 7)).dispatch(new BannerViewAction(14));
                prepareContainer();
                return;
        }
    }

    @Override
    public final boolean isShow() {
        // True only when the layout holder has a value and the container view is shown.
        // View.isShown also needs the view and all its ancestors to be visible, so a hidden parent
        // counts as not showing.
        AdHolder holder = this.layoutHolder;
        switch (this.variant) {
            case 0:
                if (!holder.hasValue() || !((FrameLayout) this.container.get()).isShown()) {
                    return false;
                }
                return true;
            default:
                if (!holder.hasValue() || !((FrameLayout) this.container.get()).isShown()) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public final void onLoadSuccess(BannerAd2 ad) {
        switch (this.variant) {
            case 0:
                // super.onLoadSuccess runs first so that loaded and showHolder are set before
                // listeners hear onAdLoaded.
                super.onLoadSuccess(ad);
                ((NativeAdHolder) this.view).holder.dispatch(new FeedEventConsumer(this, 1));
                return;
            default:
                super.onLoadSuccess(ad);
                ((NativeAdHolder) this.view).holder.dispatch(new FeedViewConsumer(this, 1));
                return;
        }
    }

    /**
     * Same steps as BannerAdImpl.loadAd, differing only in the view action code, 9 or 15. The
     * loading check makes repeated calls do nothing while a request is out.
     */
    public final void prepareContainer() {
        AdHolder holder = this.container;
        switch (this.variant) {
            case 0:
                if (!this.loading.get()) {
                    // Stays true until onLoadSuccess, onLoadFailure or onShowFailure clears it.
                    this.loading.set(true);
                    // A layout is inflated on every call, but only the first one is kept in the
                    // container holder.
                    View view = this.activity.getLayoutInflater().inflate(R.layout.native_template_native_container, null);
                    if (holder.value == null) {
                        holder.value = (SelfRenderAdContainer) view;
                    }
                    holder.dispatch(new BannerViewAction(9));
                    Lazy lazy = AdLoader.configHolder;
                    String placementId = cn.gravity.android.Managers.placementManager().placementName(getPlacementId());
                    AdRequest.load(placementId, (BannerAdCallback) this.listenerHolder.value);
                }
                return;
            default:
                if (!this.loading.get()) {
                    this.loading.set(true);
                    View view = this.activity.getLayoutInflater().inflate(R.layout.native_template_native_container, null);
                    if (holder.value == null) {
                        holder.value = (SelfRenderAdContainer) view;
                    }
                    holder.dispatch(new BannerViewAction(15));
                    Lazy lazy2 = AdLoader.configHolder;
                    String placementId = cn.gravity.android.Managers.placementManager().placementName(getPlacementId());
                    AdRequest.load(placementId, (BannerAdCallback) this.listenerHolder.value);
                }
                return;
        }
    }

    @Override
    public final void loadAd() {
        // Both variants go through startLoad, so a load always prepares the layout before the
        // request.
        switch (this.variant) {
            case 0:
                startLoad();
                return;
            default:
                startLoad();
                return;
        }
    }

    @Override
    public final void onClicked() {
        switch (this.variant) {
            case 0:
                // A click notifies listeners now and schedules closeAd 1000 ms later.
                this.loaded = false;
                ((NativeAdHolder) this.view).holder.dispatch(new FeedEventConsumer(this, 3));
                this.container.dispatch(new FeedEventConsumer(this, 4));
                return;
            default:
                this.loaded = false;
                ((NativeAdHolder) this.view).holder.dispatch(new FeedViewConsumer(this, 3));
                // Same order as variant 0: listeners hear the click first, then the container
                // schedules the delayed closeAd.
                this.container.dispatch(new FeedViewConsumer(this, 4));
                return;
        }
    }

    @Override
    public final void onClosed() {
        switch (this.variant) {
            case 0:
                // A close only schedules closeAd after 100 ms, and listeners hear onNativeAdEvent
                // from there.
                this.loaded = false;
                this.container.dispatch(new FeedEventConsumer(this, 5));
                return;
            default:
                this.loaded = false;
                this.container.dispatch(new FeedViewConsumer(this, 5));
                return;
        }
    }

    @Override
    public final void onDestroy() {
        // Only loaded is cleared; the holders, views and loading flag keep their values.
        switch (this.variant) {
            case 0:
                this.loaded = false;
                return;
            default:
                this.loaded = false;
                return;
        }
    }
}
