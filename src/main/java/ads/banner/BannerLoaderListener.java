/*
 * Receives the SDK banner callbacks for one BannerAdController, which it reaches through viewRef,
 * and turns each into two notifications: a consumer dispatched to holder and a numeric event
 * posted to the controller's readyListeners. onBannerLoaded also builds the view tree inside the
 * BannerAd. That tree is a full-size FrameLayout root holding a wrap-height container pinned to
 * the top or bottom, and AdViewBinder places the SDK banner into the container.
 */
package ads.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.ads.BannerAd;
import com.obvavo.core.tool.Enhance;

import java.lang.ref.Reference;

import ad.bridge.BannerCallback;
import ad.bridge.BannerListener;
import ad.bridge.BannerShow;
import ad.bridge.AdError;
import ads.ObvavoAdsProvider;
import ads.layout.AdViewBinder;
import ads.loader2.BannerContainerUtil;
import adcore.AdEvents;
import holder.BannerAdHolder;
import adapter.BaseAdCallback;

/**
 * SDK banner callbacks for one controller. Each forwards to the listener held in holder, then
 * posts an event code to the controller's readyListeners: 1 failed, 2 loaded, 3 shown, 4 clicked,
 * 5 closed.
 */
public final class BannerLoaderListener extends BaseAdCallback implements BannerListener, BannerCallback {

    public BannerLoaderListener(BannerAdController ad) {
        // Shares the BannerAdHolder's holder, so consumers dispatched here reach the same
        // listeners that the controller's data exposes.
        super(ad, ((BannerAdHolder) ad.view).holder);
    }

    @Override
    public void onBannerFailed(AdError sdkError) {
        // Kind 0 builds the error including the SDK code; onError below uses kind 1, which leaves
        // that code out and posts no readyListeners event.
        holder.dispatch(new XiaomiErrorConsumer(this, sdkError, 0));
        Reference ownerRef = this.viewRef;
        AdEvents.post(1, ((BannerAdController) ownerRef.get()).adApi, ((BannerAdController) ownerRef.get()).readyListeners);
    }

    @Override
    public void onError(AdError sdkError) {
        holder.dispatch(new XiaomiErrorConsumer(this, sdkError, 1));
    }

    @Override
    public void onBannerLoaded(BannerShow bannerShow) {
        // Stores the SDK banner first so that a later closeAd can reach it through adHolder.
        Reference ownerRef = this.viewRef;
        ((BannerAdController) ownerRef.get()).adHolder.value = bannerShow;
        // Replaces any earlier content of the BannerAd with one root that fills it; -1 is
        // MATCH_PARENT in both directions.
        ViewGroup viewGroup = new FrameLayout(((BannerAdController) ownerRef.get()).activity);
        ((BannerAd) ((BannerAdController) ownerRef.get()).adApi).removeAllViews();
        ((BannerAd) ((BannerAdController) ownerRef.get()).adApi).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        ((BannerAd) ((BannerAdController) ownerRef.get()).adApi).addView(viewGroup, new FrameLayout.LayoutParams(-1, -1));
        // -2 is WRAP_CONTENT, so the container is only as tall as its content, and gravity decides
        // whether it sits at the top or bottom of the root.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        FrameLayout container = new FrameLayout(((BannerAdController) ownerRef.get()).activity);
        // A true result pins the banner to the top edge, false to the bottom edge.
        if (ObvavoAdsProvider.getInstance().getBannerLocation()) {
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        viewGroup.addView(container, layoutParams);
        Activity activity = ((BannerAdController) ownerRef.get()).activity;
        // When the activity's container view is found, it is given match-parent params in both
        // directions; when it is null, this step is skipped.
        View containerView = BannerContainerUtil.findContainerView(activity);
        if (containerView != null) {
            containerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
        // When tryCatchRun returns true, a loaded event (kind 3) is dispatched to holder's
        // listeners; the readyListeners post below happens either way.
        if (Enhance.tryCatchRun(new AdViewBinder(this, bannerShow, container, 5),
                new BannerEventConsumer(this, 3))) holder.dispatch(new BannerEventConsumer(this, 3));
        AdEvents.post(2, ((BannerAdController) ownerRef.get()).adApi, ((BannerAdController) ownerRef.get()).readyListeners);
    }


    /**
     * Intentionally empty; view teardown is done by BannerAdController.closeAd.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void onShown() {
        holder.dispatch(new BannerEventConsumer(this, 1));
        Reference ownerRef = this.viewRef;
        AdEvents.post(3, ((BannerAdController) ownerRef.get()).adApi, ((BannerAdController) ownerRef.get()).readyListeners);
    }

    @Override
    public void onClicked() {
        Reference ownerRef = this.viewRef;
        ((BannerAdController) ownerRef.get()).closeAd();
        holder.dispatch(new BannerEventConsumer(this, 2));
        AdEvents.post(4, ((BannerAdController) ownerRef.get()).adApi, ((BannerAdController) ownerRef.get()).readyListeners);
    }

    @Override
    public void onClosed() {
        holder.dispatch(new BannerEventConsumer(this, 0));
        Reference ownerRef = this.viewRef;
        AdEvents.post(5, ((BannerAdController) ownerRef.get()).adApi, ((BannerAdController) ownerRef.get()).readyListeners);
    }
}
