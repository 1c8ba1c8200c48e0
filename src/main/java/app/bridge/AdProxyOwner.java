/*
 * Turns interstitial bridge callbacks into state changes on the InterstitialAd it was built for,
 * which it reaches through the base class's weak viewRef. Each callback updates the ad's loading,
 * loaded and showing flags where needed. It then queues a ListenerCallback or ErrorCallback on the
 * listener holder taken from the ad's InterAdConfig, and finally posts a numbered event through
 * AdEvents with the ad's adApi and readyListeners.
 */
package app.bridge;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import ad.bridge.AdError;
import ad.bridge.InterstitialCallback;
import ad.bridge.InterstitialListener;
import ad.bridge.InterstitialShow;

import adcore.AdEvents;


import adapter.BaseAdCallback;

import holder.InterAdConfig;

import valueholder.AdHolder;

public final class AdProxyOwner extends BaseAdCallback implements InterstitialListener, InterstitialCallback {

    public AdProxyOwner(InterstitialAd adItem) {
        // The holder is taken from the ad's InterAdConfig view, so the ad must already carry that
        // config type when this owner is built.
        super(adItem, ((InterAdConfig) adItem.view).holder);
    }

    // region override implementers
    @Override
    public void onShown() {
        // Clearing loaded makes the ad's isReady false once it is on screen. A new load stays
        // blocked until onClosed clears showing, because InterstitialAd.loadAd returns early while
        // showing is true.
        Reference<?> adItemRef = (WeakReference<?>) this.viewRef;
        ((InterstitialAd) adItemRef.get()).showing = true;
        ((InterstitialAd) adItemRef.get()).loaded = false;
        ((AdHolder) holder).dispatch(new ListenerCallback(this, 3));
        AdEvents.post(3, ((InterstitialAd) adItemRef.get()).adApi, ((InterstitialAd) adItemRef.get()).readyListeners);
    }

    @Override
    public void onInterstitialFailed(AdError error) {
        // Both failure callbacks reset the same flags and post the same event code. They differ
        // only in the action code passed to ErrorCallback, and ErrorCallback's switch handles both
        // codes the same way.
        Reference<?> adItemRef = (WeakReference<?>) this.viewRef;
        ((InterstitialAd) adItemRef.get()).loading = false;
        ((InterstitialAd) adItemRef.get()).loaded = false;
        ((AdHolder) holder).dispatch(new ErrorCallback(this, error, 0));
        AdEvents.post(1, ((InterstitialAd) adItemRef.get()).adApi, ((InterstitialAd) adItemRef.get()).readyListeners);
    }

    @Override
    public void onError(AdError error) {
        Reference<?> adItemRef = (WeakReference<?>) this.viewRef;
        ((InterstitialAd) adItemRef.get()).loading = false;
        ((InterstitialAd) adItemRef.get()).loaded = false;
        ((AdHolder) holder).dispatch(new ErrorCallback(this, error, 1));
        AdEvents.post(1, ((InterstitialAd) adItemRef.get()).adApi, ((InterstitialAd) adItemRef.get()).readyListeners);
    }

    @Override
    public void onInterstitialLoaded(InterstitialShow interstitialShow) {
        Reference<?> adItemRef = (WeakReference<?>) this.viewRef;
        ((InterstitialAd) adItemRef.get()).loading = false;
        // A null result still clears loading and posts event 2, but leaves loaded and resultHolder
        // as they were and notifies no listener.
        if (interstitialShow != null) {
            ((InterstitialAd) adItemRef.get()).loaded = true;
            ((InterstitialAd) adItemRef.get()).resultHolder.value = interstitialShow;
            ((AdHolder) holder).dispatch(new ListenerCallback(this, 0));
        }
        AdEvents.post(2, ((InterstitialAd) adItemRef.get()).adApi, ((InterstitialAd) adItemRef.get()).readyListeners);
    }

    @Override
    public void onClicked() {
        ((AdHolder) holder).dispatch(new ListenerCallback(this, 2));
        Reference<?> adItemRef = (WeakReference<?>) this.viewRef;
        AdEvents.post(4, ((InterstitialAd) adItemRef.get()).adApi, ((InterstitialAd) adItemRef.get()).readyListeners);
    }

    @Override
    public void onClosed() {
        Reference<?> adItemRef = (WeakReference<?>) this.viewRef;
        ((InterstitialAd) adItemRef.get()).showing = false;
        ((AdHolder) holder).dispatch(new ListenerCallback(this, 1));
        AdEvents.post(5, ((InterstitialAd) adItemRef.get()).adApi, ((InterstitialAd) adItemRef.get()).readyListeners);
    }

    @Override
    public void onDestroy() {

    }
    // endregion override implementers
}
