/*
 * Deferred error notice run against a listener. accept turns the bridge AdError's error code, SDK
 * code and message into an AdapterError through MiAdLoader's static builder, then passes it with
 * the owning ad's adApi to the listener's onError. The action code only picks a switch branch, and
 * both branches do the same work.
 */
package app.bridge;

import java.lang.ref.WeakReference;

import ad.bridge.AdError;

import adcore.AdapterError;

import functional.ActionConsumer;

import listener.AdListener;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import ads.loader2.InterstitialAdListener;

public final class ErrorCallback implements ActionConsumer {

    public final int action;
    public final AdProxyOwner owner;
    public final AdError error;

    public ErrorCallback(AdProxyOwner owner, AdError error, int action) {
        this.action = action;
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void accept(Object listener) {
        switch (action) {
            case 0:
                // The listener must be an InterstitialAdListener; after the cast it is used only
                // through its AdListener type.
                AdListener adListener = (InterstitialAdListener) listener;
                AdapterError adapterError = MiAdLoader.buildXiaomiAdapterError(
                        error.getErrorCode(), error.getSdkCode(), error.getErrorMsg());
                adListener.onError(((InterstitialAd) ((WeakReference<?>) owner.viewRef).get()).adApi
                        , adapterError);
                break;

            default:
                adListener = (InterstitialAdListener) listener;
                adapterError = MiAdLoader.buildXiaomiAdapterError(
                        error.getErrorCode(), error.getSdkCode(), error.getErrorMsg());
                adListener.onError(((InterstitialAd) ((WeakReference<?>) owner.viewRef).get()).adApi
                        , adapterError);
                break;
        }
    }

}
