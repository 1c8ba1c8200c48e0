/*
 * Bridges banner events into a suspended coroutine and an optional UsedAdNode chain. A load
 * resumes the continuation with true. An error reports the event, releases the chain and resumes
 * with false. A close event records the time and notifies the chain.
 */
package ads.loader2;

import ads.AdApi;
import ads.ObvavoAdsProvider;
import adcore.AdapterError;
import ad.loader.AdLoader;
import cn.gravity.android.Managers;
import com.obvavo.ads.AdType;
import com.obvavo.ads.ObvavoAds;
import com.obvavo.core.statistics.ReportEventFactory;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.Lazy;
import reporting.EventReporter;

public final class CallbackAdListener extends BannerAdListener {
	public final CancellableContinuation continuation;
	/**
	 * May be null; each use checks for it first.
	 */
	public final UsedAdNode callback;

	public CallbackAdListener(CancellableContinuation continuation, UsedAdNode usedAdNode) {
		this.continuation = continuation;
		this.callback = usedAdNode;
	}

	@Override
	public void onBannerAdEvent(AdApi adApi) {
		// Touches the lazy holder so that it is initialised before the timestamp is written.
		Lazy lazyInstance = AdLoader.configHolder;
		// Stores the current time in milliseconds as the banner manager's last-show timestamp.
		Managers.bannerManager().getLastShowTimeStamp().set(System.currentTimeMillis());
		UsedAdNode usedAdNode = this.callback;
		if (usedAdNode != null) {
			usedAdNode.notifyChain();
		}
		ObvavoAds.Companion.getClass();
		ObvavoAdsProvider.getInstance().resumeWebView();
	}

	@Override
	public void onAdLoaded(AdApi adApi) {
		// The isActive guard stops a second event, or an event after cancellation, from resuming
		// the continuation again, which the coroutine library rejects.
		if (this.continuation.isActive()) this.continuation.resumeWith(Boolean.TRUE);
		ObvavoAds.Companion.getClass();
		ObvavoAdsProvider.getInstance().resumeWebView();
	}

	@Override
	public void onError(AdApi adApi, AdapterError adError) {
		EventReporter make = ReportEventFactory.make();
		AdType adType = adApi.getAdType();
		// Ads without a type are reported under the label errorAdType.
		String str = adType != null ? adType.getAdType() : null;
		make.onEvent(str == null ? "errorAdType" : str, adError.code, adError.message, adError.source, adError.detail);
		UsedAdNode usedAdNode = this.callback;
		if (usedAdNode != null) {
			usedAdNode.releaseChain();
		}
		adApi.getPlacementId();
		if (this.continuation.isActive()) this.continuation.resumeWith(Boolean.FALSE);
	}
}
