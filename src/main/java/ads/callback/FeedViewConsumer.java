/*
 * Performs one feed event for variants other than 0, using the same listener calls as the
 * variant-0 consumer under different numbers: onDisplayed is kind 8 here instead of 0, and the
 * delayed closeAd posts use kinds 0, 4 and 5. Rendering takes the single kind-12 step instead of a
 * separate clear and bind. apply places a parentless layout into the activity's ad container,
 * handle fills a holder with a new FrameLayout, and the preload hook sends kind 13.
 */
package ads.callback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adcore.AdapterError;
import holder.NativeAdHolder;
import ads.layout.ViewCallback;
import ads.loader2.BannerContainerUtil;
import functional.ActionConsumer;
import functional.ResultFunction;
import functional.ResultHandler;
import functional.Transformer;
import listener.AdListener2;
import valueholder.AdHolder;

/**
 * Feed consumer used for variants other than 0. Kinds 0, 4, 5 post FeedDelayedTask onto the layout
 * after 100, 1000 and 100 ms. Kind 12 passes the layout to ViewCallback 20 through showHolder.
 * Unlisted kinds, such as 13, reach the UNKNOWN error.
 */
public final class FeedViewConsumer implements ActionConsumer, ResultHandler, Transformer, ResultFunction {
    /**
     * Besides 13, kinds 6, 7 and 11 also have no case here and reach the UNKNOWN branch.
     */
    public final int kind;
    public final FeedAd owner;

    public FeedViewConsumer(FeedAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPreload() {
        ((NativeAdHolder) owner.view).holder.dispatch(new FeedViewConsumer(owner, 13));
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                // Dispatched by FeedAd.onLoadFailure. The task's kind does not change what it
                // runs; it always ends in closeAd.
                FrameLayout source = (FrameLayout) obj;
                source.postDelayed(new FeedDelayedTask(owner, 1), 100L);
                return;
            }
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
                FrameLayout source = (FrameLayout) obj;
                source.postDelayed(new FeedDelayedTask(owner, 0), 1000L);
                return;
            }
            case 5: {
                FrameLayout source2 = (FrameLayout) obj;
                source2.postDelayed(new FeedDelayedTask(owner, 2), 100L);
                return;
            }
            case 8:
                ((AdListener2) obj).onDisplayed(owner.adApi);
                return;
            case 9:
                ((AdListener2) obj).onError(owner.adApi, AdapterError.NOT_LOADED);
                return;
            case 10:
                ((AdListener2) obj).onError(owner.adApi, AdapterError.ALREADY_SHOWING);
                return;
            case 12: {
                FrameLayout container2 = (FrameLayout) obj;
                // The layout and owner go to ViewCallback 20, dispatched on showHolder, which
                // holds the ad stored by onLoadSuccess. Unlike variant 0, loaded is not cleared
                // here.
                ViewCallback callback = new ViewCallback(20, owner, container2);
                owner.showHolder.dispatch(callback);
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
        // Same placement as the variant-0 consumer: only a parentless layout is added, wrapped at
        // wrap_content inside a match_parent wrapper, and nothing is added when getAdContainer
        // returns null.
        if (adView.getParent() == null) {
            Activity activity = owner.activity;
            FrameLayout adContainer = BannerContainerUtil.getAdContainer(activity, 2);
            if (adContainer != null) {
                ViewGroup contentWrapper = new FrameLayout(activity);
                contentWrapper.addView(adView, new FrameLayout.LayoutParams(-2, -2));
                adContainer.addView(contentWrapper, new FrameLayout.LayoutParams(-1, -1));
                adContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            }
        }
        return adView;
    }

    @Override
    public final void handle(AdHolder target) {
        // Replaces the target's value with a new FrameLayout on the owner's activity, whatever it
        // held before.
        target.value = new FrameLayout(owner.activity);
    }
}
