package ads.loader2;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import ads.AdApi;
import errors.AdError;
import results.ResultHelper;

/**
 * Resumes the suspended caller with false when loading fails.
 */
public final class SuspendingErrorListener extends AdErrorReporter {

    public final CancellableContinuation continuation;

    public SuspendingErrorListener(CancellableContinuationImpl cancellableContinuation) {
        super();
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onError(AdApi adApi, AdError adError) {
        // The base class reports the error before the caller is resumed.
        super.onError(adApi, adError);
        adApi.getPlacementId();
        CancellableContinuation cancellableContinuation = this.continuation;
        ResultHelper.resumeValue(Boolean.FALSE, cancellableContinuation);
    }
}
