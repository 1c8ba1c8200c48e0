/*
 * Resumes a suspended load with true when the ad loads, and with false on error once the
 * superclass has handled that error.
 */
package ads.loader2;

import ads.AdApi;
import adcore.AdapterError;
import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationAdListener extends AdErrorReporter {
	public final CancellableContinuation continuation;

	public ContinuationAdListener(CancellableContinuation continuation) {
		this.continuation = continuation;
	}

	@Override
	public void onAdLoaded(AdApi adApi) {
		// The guard lets only the first outcome resume the waiting caller.
		if (continuation.isActive()) continuation.resumeWith(Boolean.TRUE);
	}

	@Override
	public void onError(AdApi adApi, AdapterError adError) {
		super.onError(adApi, adError);
		adApi.getPlacementId();
		if (continuation.isActive()) continuation.resumeWith(Boolean.FALSE);
	}
}
