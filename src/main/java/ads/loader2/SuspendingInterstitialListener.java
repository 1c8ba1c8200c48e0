package ads.loader2;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import ads.AdApi;
import errors.AdError;
import results.ResultHelper;

/**
 * Bridges interstitial loading to a suspended caller: a load resumes it with true, and an error
 * resumes it with false.
 */
public final class SuspendingInterstitialListener extends InterstitialAdListener {

    public final CancellableContinuation continuation;

    public SuspendingInterstitialListener(CancellableContinuationImpl cancellableContinuation) {
        super();
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onAdLoaded(AdApi adApi) {
        CancellableContinuation cancellableContinuation = this.continuation;
        ResultHelper.resumeValue(Boolean.TRUE, cancellableContinuation);
    }

    @Override
    public final void onError(AdApi adApi, AdError adError) {
        // Base reporting runs first, so the error event is sent even though the caller only sees
        // false.
        super.onError(adApi, adError);
        adApi.getPlacementId();
        CancellableContinuation cancellableContinuation = this.continuation;
        ResultHelper.resumeValue(Boolean.FALSE, cancellableContinuation);
    }
}
