/*
 * Carries one native template ad through load, show and close. A successful load keeps the ad in
 * loadedAd. showAd moves it to shownAd, adds the bound container to the activity's content and
 * hands the container to the platform. Close, show failure and closeAd clear shownAd and detach
 * the container. Every outcome is dispatched to the listener in the data holder.
 */
package ads.layout;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import ad.bridge.AdError;
import ad.bridge.BannerAd2;
import ad.bridge.BannerAdCallback;
import ad.bridge.BannerAdListener;
import adapi.NativeApi;
import adcore.AdapterError;
import ads.NativeAdWrapper;
import ads.loader.AbstractAdLoader;
import holder.NativeAdHolder;
import listener.AdListener;
import listener.AdListener2;
import request.AdRequest;

/**
 * The platform's native template ad: it loads an ad for its placement and shows it in the layout
 * that its subclass binds to adHolder.container, placed over the activity's content. Events go to
 * the listener in the holder.
 */
public abstract class NativeExpressAd extends AbstractAdLoader implements NativeApi, BannerAdCallback, BannerAdListener {
    public final common.AdHolder adHolder = new common.AdHolder();
    /**
     * The ad waiting for a show; showAd moves it to shownAd and clears this field.
     */
    private BannerAd2 loadedAd;
    /**
     * The ad on screen. It is cleared by a close or a show failure, and it is what closeAd
     * destroys.
     */
    private BannerAd2 shownAd;

    public NativeExpressAd(Activity activity, MapWrapper config, NativeAdWrapper wrapper) {
        super(activity, config, wrapper, new NativeAdHolder());
    }

    /** Puts the layout for the next show in adHolder.container. */
    public abstract void bindContainer();

    @Override
    public final NativeAdHolder getData() {
        return (NativeAdHolder) view;
    }

    @Override
    public final void loadAd() {
        AdRequest.load(cn.gravity.android.Managers.placementManager().placementName(getPlacementId()), this);
    }

    @Override
    public final void onLoadSuccess(BannerAd2 ad) {
        loadedAd = ad;
        // isReady and showAd test this flag, not loadedAd.
        loaded = true;
        getData().holder.dispatch(l -> ((AdListener) l).onAdLoaded(adApi));
    }

    @Override
    public final void onLoadFailure(AdError error) {
        loaded = false;
        // The platform's error code, SDK code and message are turned into an AdapterError for the
        // listener.
        notifyError(MiAdLoader.buildXiaomiAdapterError(error.getErrorCode(), error.getSdkCode(), error.getErrorMsg()));
    }

    @Override
    public final void showAd() {
        if (!loaded) {
            notifyError(AdapterError.NOT_LOADED);
            return;
        }
        if (isShow()) {
            notifyError(AdapterError.ALREADY_SHOWING);
            return;
        }
        // bindContainer runs on every show, so a subclass can swap layouts between shows.
        bindContainer();
        SelfRenderAdContainer container = (SelfRenderAdContainer) adHolder.container;
        // A subclass that left container null gets UNKNOWN, and the ad stays loaded for a later
        // try because loaded is not yet cleared.
        if (container == null) {
            notifyError(AdapterError.UNKNOWN);
            return;
        }
        // Detaching first lets a container from an earlier show be added again without addView
        // throwing; removeAllViews then clears the previous ad's views.
        detach(container);
        container.removeAllViews();
        FrameLayout.LayoutParams params = getData().layoutParams;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The holder's layoutParams are used when set; otherwise the container spans the width,
        // wraps its height and sits at the bottom.
        content.addView(container, params != null ? params : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The ad is spent by its show; the next show needs a new load.
        loaded = false;
        shownAd = loadedAd;
        loadedAd = null;
        shownAd.show(container, this);
    }

    @Override
    public final void closeAd() {
        // With nothing shown, closeAd does nothing and the listener hears nothing.
        if (shownAd == null) {
            return;
        }
        shownAd.destroy();
        // onClosed clears shownAd and detaches here. A later onClosed from the platform then finds
        // shownAd null and returns without a second report.
        onClosed();
    }

    @Override
    public final boolean isReady() {
        return loaded;
    }

    @Override
    public final boolean isShow() {
        // Also false once the container is detached or any of its ancestors is hidden, because
        // isShown checks the whole view chain.
        return shownAd != null && adHolder.container != null && adHolder.container.isShown();
    }

    @Override
    public final void onShowSuccess() {
        // One show success produces a display event and then an impression event.
        getData().holder.dispatch(l -> {
            ((AdListener2) l).onDisplayed(adApi);
            ((AdListener2) l).onAdImpression(adApi);
        });
    }

    @Override
    public final void onShowFailure(AdError error) {
        // loaded was already cleared by showAd, so a new loadAd is needed before the next show.
        shownAd = null;
        detach(adHolder.container);
        notifyError(MiAdLoader.buildXiaomiAdapterError(error.getErrorCode(), error.getSdkCode(), error.getErrorMsg()));
    }

    @Override
    public final void onClicked() {
        getData().holder.dispatch(l -> ((AdListener) l).onAdClicked(adApi));
    }

    @Override
    public final void onClosed() {
        // This guard keeps a second close, such as closeAd followed by the platform's callback,
        // from being reported twice.
        if (shownAd == null) {
            return;
        }
        shownAd = null;
        detach(adHolder.container);
        getData().holder.dispatch(l -> ((AdListener2) l).onNativeAdEvent(adApi));
    }

    @Override
    public final void onDestroy() {
    }

    private void notifyError(AdapterError error) {
        // The listener is cast to AdListener here and to AdListener2 for the display and close
        // events, so an object in the slot has to fit both types to receive all events.
        getData().holder.dispatch(l -> ((AdListener) l).onError(adApi, error));
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
