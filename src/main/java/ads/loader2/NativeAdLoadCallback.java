/*
 * Turns a native ad load into a Boolean for a suspended caller, true on load and false on error.
 * On error it also tells an optional AdStateListener.
 */
package ads.loader2;

import kotlinx.coroutines.CancellableContinuation;

import ads.AdApi;
import adcore.AdapterError;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoadCallback extends NativeAdEventListener {
    public final CancellableContinuation continuation;
    public final AdStateListener listener;

    public NativeAdLoadCallback(AdStateListener adStateListener, CancellableContinuation cont) {
        continuation = cont;
        listener = adStateListener;
    }

    @Override
    public final void onAdLoaded(AdApi adApi) {
        Intrinsics.checkNotNull(adApi);
        if (continuation.isActive()) continuation.resumeWith(true);
    }

    @Override
    public final void onError(AdApi adApi, AdapterError adError) {
        Intrinsics.checkNotNull(adApi);
        Intrinsics.checkNotNull(adError);
        // Order on error: the base class reports the event, then the listener is told if there is
        // one, then the caller resumes with false only while the continuation is still active.
        super.onError(adApi, adError);
        adApi.getPlacementId();
        if (listener != null) {
            listener.onFailed();
        }
        if (continuation.isActive()) continuation.resumeWith(false);
    }
}
