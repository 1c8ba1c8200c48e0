/*
 * Bridges interstitial load callbacks to a suspended coroutine. A load resumes the caller with
 * true and an error resumes it with false. Whichever arrives first wins, because each resume is
 * guarded by isActive.
 */
package ads.loader2;

import kotlinx.coroutines.CancellableContinuation;

import ads.AdApi;
import adcore.AdapterError;

public final class SuspendingInterstitialListener extends InterstitialAdListener {

    public final CancellableContinuation continuation;

    public SuspendingInterstitialListener(CancellableContinuation cancellableContinuation) {
        super();
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onAdLoaded(AdApi adApi) {
        CancellableContinuation cancellableContinuation = this.continuation;
        if (cancellableContinuation.isActive()) cancellableContinuation.resumeWith(Boolean.TRUE);
    }

    @Override
    public final void onError(AdApi adApi, AdapterError adError) {
        // The inherited error report is sent before the caller is resumed, and is sent even when
        // the caller was already cancelled.
        super.onError(adApi, adError);
        adApi.getPlacementId();
        CancellableContinuation cancellableContinuation = this.continuation;
        if (cancellableContinuation.isActive()) cancellableContinuation.resumeWith(Boolean.FALSE);
    }
}
