package ads.loader2;

import ads.AdApi;
import error.AdError;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Turns an ad load into a Boolean resume: true when loaded, false on error.
 */
public final class AdLoadCallback extends AdLoadListener {

    public final CancellableContinuation continuation;

    public AdLoadCallback(CancellableContinuationImpl cancellableContinuation) {
        super(0);
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onAdLoaded(AdApi ad) {
        CancellableContinuation cc = this.continuation;
        k1.b.N(Boolean.TRUE, cc);
    }

    @Override
    public final void onError(AdApi ad, AdError error) {
        // The base error handling runs first, then the coroutine resumes with false.
        super.onError(ad, error);
        ad.getPlacementId();
        CancellableContinuation cc = this.continuation;
        k1.b.N(Boolean.FALSE, cc);
    }

}
