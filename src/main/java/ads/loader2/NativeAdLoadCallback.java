package ads.loader2;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import ads.AdApi;
import errors.AdError;
import helpers.CoroutineSingletons;
import runtime.Preconditions;

/**
 * Bridges native ad load callbacks to a cancellable continuation: true on load, false on error.
 */
public final class NativeAdLoadCallback extends NativeAdEventListener {
    public final CancellableContinuation continuation;
    public final AdStateListener listener;

    public NativeAdLoadCallback(AdStateListener adStateListener, CancellableContinuationImpl cont) {
        continuation = cont;
        listener = adStateListener;
    }

    @Override
    public final void onAdLoaded(AdApi adApi) {
        Preconditions.checkNotNull(adApi);
        CoroutineSingletons.resume( true, this.continuation);
    }

    @Override
    public final void onError(AdApi adApi, AdError adError) {
        Preconditions.checkNotNull(adApi);
        Preconditions.checkNotNull(adError);
        // Base handling reports the error event before the listener and continuation are notified.
        super.onError(adApi, adError);
        adApi.getPlacementId();
        // The state listener is optional. The continuation is resumed with false regardless.
        if (listener != null) {
            listener.onFailed();
        }
        CoroutineSingletons.resume(false, this.continuation);
    }
}
