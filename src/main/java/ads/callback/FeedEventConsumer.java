/*
 * Performs one variant-0 feed event, chosen by kind, on the object its holder passes in: listener
 * notifications, delayed closeAd posts on the container, layout-param setup and binding the ad
 * into the render layout. Besides accept, it serves as a transformer that puts a parentless layout
 * into the activity's ad container, a handler that fills a holder with a new FrameLayout, and a
 * preload hook that sends kind 14. FeedAd creates a new instance for each event, so no state
 * carries over between calls.
 */
package ads.callback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.bridge.BannerAd2;
import adcore.AdapterError;
import holder.NativeAdHolder;
import ads.banner.BannerViewAction;
import ads.layout.AdViewBinder;
import ads.layout.ViewCallback;
import ads.loader2.BannerContainerUtil;
import functional.ActionConsumer;
import functional.ResultFunction;
import functional.ResultHandler;
import functional.Transformer;
import listener.AdListener2;
import valueholder.AdHolder;

public final class FeedEventConsumer implements ActionConsumer, ResultHandler, Transformer, ResultFunction {
    /**
     * Kinds 7, 8, 11 and 14 have no case in accept, and like any other unlisted value they report
     * UNKNOWN.
     */
    public final int kind;
    public final FeedAd owner;

    public FeedEventConsumer(FeedAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPreload() {
        ((NativeAdHolder) owner.view).holder.dispatch(new FeedEventConsumer(owner, 14));
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((AdListener2) obj).onDisplayed(owner.adApi);
                return;
            case 1:
                ((AdListener2) obj).onAdLoaded(owner.adApi);
                return;
            case 2:
                ((AdListener2) obj).onNativeAdEvent(owner.adApi);
                return;
            case 3:
                ((AdListener2) obj).onAdClicked(owner.adApi);
                return;
            case 4: {
                FrameLayout adLayout = (FrameLayout) obj;
                // The click path waits 1000 ms before closeAd; the close and error paths wait
                // 100 ms.
                adLayout.postDelayed(new FeedDelayedTask(owner, 0), 1000L);
                return;
            }
            case 5: {
                FrameLayout adLayout2 = (FrameLayout) obj;
                adLayout2.postDelayed(new FeedDelayedTask(owner, 1), 100L);
                return;
            }
            case 6: {
                FrameLayout adLayout3 = (FrameLayout) obj;
                adLayout3.postDelayed(new FeedDelayedTask(owner, 2), 100L);
                return;
            }
            case 9:
                ((AdListener2) obj).onError(owner.adApi, AdapterError.NOT_LOADED);
                return;
            case 10:
                ((AdListener2) obj).onError(owner.adApi, AdapterError.ALREADY_SHOWING);
                return;
            case 12: {
                FrameLayout container = (FrameLayout) obj;
                container.removeAllViews();
                // Layout params configured in the NativeAdHolder take priority; only when none are
                // set are they derived from the container.
                AdHolder holder = AdHolder.of(((NativeAdHolder) owner.view).layoutParams);
                if (holder.value == null) {
                    // No configured params: derive them from the container's current ones
                    AdHolder current = AdHolder.of(container.getLayoutParams()).perform(new BannerViewAction(10));
                    if (current.value == null) {
                        current.value = new FrameLayout.LayoutParams(-2, -2);
                    }
                    current.dispatch(new ViewCallback(19, owner, holder));
                }
                Object layoutParams = holder.value;
                // A value that is still null means neither source gave params, and the container
                // keeps its own.
                if (layoutParams != null) {
                    container.setLayoutParams((FrameLayout.LayoutParams) layoutParams);
                }
                return;
            }
            case 13: {
                FrameLayout container = (FrameLayout) obj;
                Object shown = owner.showHolder.value;
                // Without a stored ad nothing is bound and loaded is left unchanged.
                if (shown != null) {
                    BannerAd2 bannerAd2 = (BannerAd2) shown;
                    AdViewBinder binder = new AdViewBinder(owner, container, bannerAd2, 6);
                    owner.container.dispatch(binder);
                    // Binding spends the ad, so isReady() stays false until the next onLoadSuccess.
                    owner.loaded = false;
                }
                return;
            }
            default:
                ((AdListener2) obj).onError(owner.adApi, AdapterError.UNKNOWN);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        View adView = (FrameLayout) obj;
        // Only a layout without a parent is placed, because Android rejects adding a view that
        // already has one; a placed layout is returned untouched.
        if (adView.getParent() == null) {
            Activity activity = owner.activity;
            FrameLayout feedContainer = BannerContainerUtil.getAdContainer(activity, 2);
            // getAdContainer can return null, and the layout is then returned without a parent.
            if (feedContainer != null) {
                ViewGroup wrapper = new FrameLayout(activity);
                // The layout sits at wrap_content inside a new wrapper, and both the wrapper and
                // the ad container are set to match_parent (-1).
                wrapper.addView(adView, new FrameLayout.LayoutParams(-2, -2));
                feedContainer.addView(wrapper, new FrameLayout.LayoutParams(-1, -1));
                feedContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            }
        }
        return adView;
    }

    @Override
    public final void handle(AdHolder target) {
        // Overwrites whatever the target held with a new FrameLayout on the owner's activity.
        target.value = new FrameLayout(owner.activity);
    }
}
