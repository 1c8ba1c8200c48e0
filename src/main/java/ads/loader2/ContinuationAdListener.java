package ads.loader2;

import ads.AdApi;
import adsupport.AdError;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import ktutil.KtUtil;

/**
 * Bridges ad load callbacks to a suspended caller: it resumes with true when the ad loads and
 * false on error.
 */
public final class ContinuationAdListener extends DefaultAdListener {
	public final CancellableContinuation continuation;

	public ContinuationAdListener(CancellableContinuationImpl continuation) {
		this.continuation = continuation;
	}

	@Override
	public void onAdLoaded(AdApi adApi) {
		KtUtil.resumeIfActive(Boolean.TRUE, continuation);
	}

	@Override
	public void onError(AdApi adApi, AdError adError) {
		super.onError(adApi, adError);
		adApi.getPlacementId();
		KtUtil.resumeIfActive(Boolean.FALSE, continuation);
	}
}
