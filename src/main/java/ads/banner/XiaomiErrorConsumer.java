/*
 * Forwards an SDK banner failure to each BannerAdListener handed to accept. It converts the SDK
 * AdError into an AdapterError and passes the owning controller's adApi. Kind 0, from
 * onBannerFailed, builds the error from the error code, SDK code and message. Any other kind, such
 * as 1 from onError, builds it from the error code and message only.
 */
package ads.banner;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import ad.bridge.AdError;
import ads.AdApi;
import ads.loader2.BannerAdListener;
import adcore.AdapterError;
import functional.ActionConsumer;

public final class XiaomiErrorConsumer implements ActionConsumer {

	/**
	 * Kept from the callback, so every listener that accept reaches gets an error converted from
	 * the same values.
	 */
	public final AdError sdkError;
	public final BannerLoaderListener listener;
	public final int kind;

	public XiaomiErrorConsumer(BannerLoaderListener bannerLoaderListener, AdError sdkError, int kind) {
		this.kind = kind;
		this.listener = bannerLoaderListener;
		this.sdkError = sdkError;
	}

	@Override
	public void accept(Object argument) {
		switch (this.kind) {
			case 0:
				BannerAdListener callback = (BannerAdListener) argument;
				AdapterError error = MiAdLoader.buildXiaomiAdapterError(sdkError.getErrorCode(), sdkError.getSdkCode(), sdkError.getErrorMsg());
				BannerAdController controller = (BannerAdController) listener.viewRef.get();
				AdApi adItem = controller.adApi;
				callback.onError(adItem, error);
				return;
			default:
				BannerAdListener callback2 = (BannerAdListener) argument;
				AdapterError error2 = MiAdLoader.buildXiaomiAdapterError(sdkError.getErrorCode(), sdkError.getErrorMsg());
				BannerAdController controller2 = (BannerAdController) listener.viewRef.get();
				AdApi adItem2 = controller2.adApi;
				callback2.onError(adItem2, error2);
				return;
		}
	}
}
