/*
 * Every callback reaches the splash view through the weak reference viewRef inherited from
 * BaseAdCallback, so each one expects that view to be alive when it runs. Shown, click, close and
 * failure callbacks first dispatch a notifier action to the holder's listeners, then post a
 * numbered event with the view's ad API and ready listeners. A successful load displays nothing
 * directly; it asks the loaded item's proxy to show, handing over the activity and a callback
 * handler built around this object.
 */
package splash;

import android.app.Activity;

import holder.FrameAdHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ad.bridge.AdCallbackHandler;
import ad.bridge.AdError;
import ad.bridge.AdSplashListener;
import ad.bridge.AdShowListener;
import ad.bridge.NativeAdItemType;

import adapter.BaseAdCallback;

import valueholder.AdHolder;

import proxy.AdProxy;

import adcore.AdEvents;

/**
 * Bridges splash SDK callbacks to the holder's listeners and posts each event through AdEvents.
 */
public final class MiSplashAd extends BaseAdCallback implements AdSplashListener, AdShowListener {

    /**
     * MiSplashView's constructor always supplies a FrameAdHolder, so this cast holds for views
     * built there.
     */
    public MiSplashAd(MiSplashView splashView) {
        super(splashView, ((FrameAdHolder) splashView.view).holder);
    }

    @Override // AdShowListener
    public final void onShown() {
        ((AdHolder) this.holder).dispatch(new AdEventNotifier(this, 2)); // onDisplayed
        // Event codes posted in this class are 3 here, 1 for both failure paths, 4 for a click and
        // 5 for a close; the holder dispatch always runs before the post.
        AdEvents.post(3, ((MiSplashView) this.viewRef.get()).adApi, ((MiSplashView) this.viewRef.get()).readyListeners);
    }

    /**
     * Removes the splash layout before telling listeners, so a failed load leaves nothing on
     * screen; ViewGroup ignores removing a view that was never added.
     */
    @Override // AdSplashListener
    public final void onLoadFailure(AdError error) {
        ((MiSplashView) this.viewRef.get()).container.removeView(((MiSplashView) this.viewRef.get()).splashView);
        ((AdHolder) this.holder).dispatch(new AdErrorNotifier(this, error, 0));
        AdEvents.post(1, ((MiSplashView) this.viewRef.get()).adApi, ((MiSplashView) this.viewRef.get()).readyListeners);
    }

    /**
     * Same teardown as onLoadFailure for a failure while showing, with notifier mode 1 and the
     * same event code 1.
     */
    @Override // AdShowListener
    public final void onError(AdError error) {
        ((MiSplashView) this.viewRef.get()).container.removeView(((MiSplashView) this.viewRef.get()).splashView);
        ((AdHolder) this.holder).dispatch(new AdErrorNotifier(this, error, 1));
        AdEvents.post(1, ((MiSplashView) this.viewRef.get()).adApi, ((MiSplashView) this.viewRef.get()).readyListeners);
    }

    @Override // AdSplashListener
    public final void onLoadSuccess(NativeAdItemType nativeAdItemType) {
        // The show options map carries the activity under context and an explicit null under
        // container.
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
        // The proxy receives one array: the method name "show", the options map, then the callback
        // handler wrapping an AdProxy of this object.
        nativeAdItemType.proxy.invoke(args);
    }

    @Override // AdShowListener
    public final void onClicked() {
        ((AdHolder) this.holder).dispatch(new AdEventNotifier(this, 1)); // onAdClicked
        AdEvents.post(4, ((MiSplashView) this.viewRef.get()).adApi, ((MiSplashView) this.viewRef.get()).readyListeners);
    }

    @Override // AdShowListener
    public final void onClosed() {
        ((MiSplashView) ((WeakReference) this.viewRef).get()).container.removeView(((MiSplashView) ((WeakReference) this.viewRef).get()).splashView);
        ((AdHolder) this.holder).dispatch(new AdEventNotifier(this, 0)); // onDismissed
        // Closing removes the splash layout first, then reports dismissal and posts code 5.
        AdEvents.post(5, ((MiSplashView) this.viewRef.get()).adApi, ((MiSplashView) this.viewRef.get()).readyListeners);
    }

    /**
     * Nothing is released here; the layout is already detached on close and on both failure paths.
     */
    @Override // AdShowListener
    public final void onDestroy() {

    }
}
