/*
 * Action that, when accepted with a listener, reports an error to it, passing the splash view's ad
 * API and a new error rebuilt from the stored error's code, SDK code and message.
 */
package splash;

import ad.bridge.AdError;

import listener.AdListener;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import functional.ActionConsumer;

import java.lang.ref.WeakReference;

public final class AdErrorNotifier implements ActionConsumer {

    public final MiSplashAd adapter;
    public final AdError adError;
    public final int mode;

    public AdErrorNotifier(MiSplashAd adapter, AdError adError, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.adError = adError;
    }

    @Override
    public final void accept(Object o) {
        // Every mode, including 0 from onLoadFailure and 1 from onError, takes this same path.
        switch(mode) {
            case 0:
            case 1:
            default: {
                AdListener listener = (AdListener) o;
                AdError error = this.adError;
                // The view is read through the adapter's weak reference, so it must still be
                // reachable; a cleared reference makes this line throw NullPointerException.
                listener.onError(((MiSplashView) ((WeakReference) adapter.viewRef).get()).adApi, MiAdLoader.buildXiaomiAdapterError(error.getErrorCode(), error.getSdkCode(), error.getErrorMsg()));
                return;
            }
        }
    }
}
