/*
 * Deferred, non-error interstitial notice. accept casts the listener to InterstitialAdListener and
 * calls one method chosen by action, passing the owning ad's adApi. Action 0 calls onAdLoaded, 1
 * calls onDismissed, 2 calls onAdClicked, and any other value calls onDisplayed. These match the
 * codes AdProxyOwner uses for loaded, closed, clicked and shown (3).
 */
package app.bridge;

import java.lang.ref.WeakReference;

import functional.ActionConsumer;

import ads.loader2.InterstitialAdListener;

public final class ListenerCallback implements ActionConsumer {

    public final int action;
    public final AdProxyOwner owner;

    public ListenerCallback(AdProxyOwner owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void accept(Object listener) {
        switch (action) {
            case 0:
                InterstitialAdListener adListener = (InterstitialAdListener) listener;
                adListener.onAdLoaded(((InterstitialAd) ((WeakReference<?>) owner.viewRef).get()).adApi);
                break;

            case 1:
                adListener = (InterstitialAdListener) listener;
                adListener.onDismissed(((InterstitialAd) ((WeakReference<?>) owner.viewRef).get()).adApi);
                break;

            case 2:
                adListener = (InterstitialAdListener) listener;
                adListener.onAdClicked(((InterstitialAd) ((WeakReference<?>) owner.viewRef).get()).adApi);
                break;

            // Code 3 and any unknown code both land here.
            default:
                adListener = (InterstitialAdListener) listener;
                adListener.onDisplayed(((InterstitialAd) ((WeakReference<?>) owner.viewRef).get()).adApi);
                break;
        }
    }

}
