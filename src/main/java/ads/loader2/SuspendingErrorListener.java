/*
 * The isActive checks keep a later callback, or a caller that was cancelled, from being resumed a
 * second time.
 */
package ads.loader2;

import kotlinx.coroutines.CancellableContinuation;

import ads.AdApi;
import adcore.AdapterError;

/**
 * Resumes the suspended caller with true when the ad loads and with false when loading fails.
 */
public final class SuspendingErrorListener extends AdErrorReporter {

    public final CancellableContinuation continuation;

    public SuspendingErrorListener(CancellableContinuation cancellableContinuation) {
        super();
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onAdLoaded(AdApi adApi) {
        if (continuation.isActive()) continuation.resumeWith(Boolean.TRUE);
    }

    @Override
    public final void onError(AdApi adApi, AdapterError adError) {
        // The parent's error reporting runs first, even when the caller is no longer waiting.
        super.onError(adApi, adError);
        adApi.getPlacementId();
        CancellableContinuation cancellableContinuation = this.continuation;
        if (cancellableContinuation.isActive()) cancellableContinuation.resumeWith(Boolean.FALSE);
    }
}
