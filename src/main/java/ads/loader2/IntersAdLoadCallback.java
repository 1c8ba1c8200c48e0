package ads.loader2;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import ads.AdApi;
import errors.AdError;
import helpers.CoroutineSingletons;
import runtime.Preconditions;

/**
 * Turns interstitial load callbacks into a boolean resume: true when loaded, false on error after
 * base handling.
 */
public final class IntersAdLoadCallback extends AdLoadListener {
    public final CancellableContinuation continuation;
    public IntersAdLoadCallback(CancellableContinuationImpl continuation) {
        super(1);
        this.continuation = continuation;
    }

    @Override
    public final void onAdLoaded(AdApi adApi) {
        Preconditions.checkNotNull(adApi);
        CoroutineSingletons.resume( true, continuation);
    }

    @Override
    public final void onError(AdApi adApi, AdError adError) {
        Preconditions.checkNotNull(adApi);
        Preconditions.checkNotNull(adError);
        super.onError(adApi, adError);
        adApi.getPlacementId();
        // Only false is passed on; the error details go no further than the base listener.
        CoroutineSingletons.resume(false, continuation);
    }
}
