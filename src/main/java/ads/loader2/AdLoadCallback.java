/*
 * Bridges an ad load listener to a suspended coroutine: the continuation resumes with true when
 * the ad loads and false when it fails, so the waiting code gets a plain boolean.
 */
package ads.loader2;

import ads.AdApi;
import adcore.AdapterError;
import kotlinx.coroutines.CancellableContinuation;

public final class AdLoadCallback extends NativeAdListener {

    public final CancellableContinuation continuation;

    public AdLoadCallback(CancellableContinuation cancellableContinuation) {
        super(0);
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void onAdLoaded(AdApi ad) {
        CancellableContinuation cc = this.continuation;
        // The isActive check skips a continuation that is already cancelled or resumed, since
        // resuming it a second time would throw.
        if (cc.isActive()) cc.resumeWith(Boolean.TRUE);
    }

    @Override
    public final void onError(AdApi ad, AdapterError error) {
        // The inherited error handling runs before the waiting coroutine is released.
        super.onError(ad, error);
        ad.getPlacementId();
        CancellableContinuation cc = this.continuation;
        if (cc.isActive()) cc.resumeWith(Boolean.FALSE);
    }

}
