package splash;

import android.app.Activity;

import frame.FrameAdHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ad.bridge.AdCallbackHandler;
import ad.bridge.AdError;
import ad.bridge.AdSplashListener;
import ad.bridge.DefaultAdListener;
import ad.bridge.NativeAdItemType;

import adapter.BaseAdCallback;

import listeners.AdHolder;

import proxy.AdProxy;

import ads.AdApi;

import tracking.AdTracker;

/**
 * Bridges splash SDK callbacks to the holder's listeners and reports each event to AdTracker.
 */
public final class MiSplashAd extends BaseAdCallback implements AdSplashListener, DefaultAdListener {

    public MiSplashAd(MiSplashView splashView) {
        super(splashView, ((FrameAdHolder) splashView.frameHolder).adHolder);
    }

    @Override // AdSplashListener
    public final void onShown() {
        ((AdHolder) this.holder).dispatch(new AdEventNotifier(this, 2)); // onDisplayed
        // Track codes used in this class: 3 shown, 1 load or show error, 4 clicked, 5 closed.
        AdTracker.track(3, (AdApi) ((WeakReference) this.viewRef).get(), ((MiSplashView) ((WeakReference) this.viewRef).get()).adInfo);
    }

    @Override // AdSplashListener
    public final void onLoadError(AdError error) {
        ((AdHolder) this.holder).dispatch(new AdErrorNotifier(this, error, 0));
        // Load and show errors share track code 1 and differ only in notifier mode, which
        // AdErrorNotifier ignores.
        AdTracker.track(1, (AdApi) ((WeakReference) this.viewRef).get(), ((MiSplashView) ((WeakReference) this.viewRef).get()).adInfo);
    }

    @Override // AdSplashListener
    public final void onShowError(AdError error) {
        ((AdHolder) this.holder).dispatch(new AdErrorNotifier(this, error, 1));
        AdTracker.track(1, (AdApi) ((WeakReference) this.viewRef).get(), ((MiSplashView) ((WeakReference) this.viewRef).get()).adInfo);
    }

    @Override // AdSplashListener
    public final void onLoaded(NativeAdItemType nativeAdItemType) {
        // A loaded item is shown at once, with the activity as context and a null container.
        Activity activity = ((MiSplashView) ((WeakReference) this.viewRef).get()).activity;
        HashMap hashMap = new HashMap();
        synchronized (hashMap) {
            hashMap.put("context", activity);
        }
        synchronized (hashMap) {
            hashMap.put("container", null);
        }
        AdProxy adProxy = new AdProxy(this, 19);
        Object[] args = {"show", hashMap, new AdCallbackHandler(adProxy, 0)};
        nativeAdItemType.target.call(args);
    }

    @Override // DefaultAdListener
    public final void onClicked() {
        ((AdHolder) this.holder).dispatch(new AdEventNotifier(this, 1)); // onAdClicked
        AdTracker.track(4, (AdApi) ((WeakReference) this.viewRef).get(), ((MiSplashView) ((WeakReference) this.viewRef).get()).adInfo);
    }

    /**
     * Removes the splash layout from the content view before listeners hear of the dismissal.
     */
    @Override // DefaultAdListener
    public final void onClosed() {
        ((MiSplashView) ((WeakReference) this.viewRef).get()).container.removeView(((MiSplashView) ((WeakReference) this.viewRef).get()).splashView);
        ((AdHolder) this.holder).dispatch(new AdEventNotifier(this, 0)); // onDismissed
        AdTracker.track(5, (AdApi) ((WeakReference) this.viewRef).get(), ((MiSplashView) ((WeakReference) this.viewRef).get()).adInfo);
    }

    @Override // DefaultAdListener
    public final void onDestroy() {

    }
}
