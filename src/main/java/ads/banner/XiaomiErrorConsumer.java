package ads.banner;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import java.lang.ref.WeakReference;

import ad.bridge.AdError;
import ads.AdApi;
import ads.loader2.BannerAdListener;
import ads.loader2.CallbackAdListener;
import adcore.AdapterError;
import functional.ActionConsumer;
import adapter.BaseAdCallback;

/**
 * Forwards an SDK error to the banner's callback listener. Kind 0 builds the error with the SDK
 * code included; any other kind builds it without.
 */
public final class XiaomiErrorConsumer implements ActionConsumer {

	public final AdError adapterData;
	public final BannerLoaderListener holder;
	public final int kind;

	public XiaomiErrorConsumer(BannerLoaderListener bannerLoaderListener, AdError adapterData, int kind) {
		this.kind = kind;
		this.holder = bannerLoaderListener;
		this.adapterData = adapterData;
	}

	@Override
	public void accept(Object argument) {
		switch (this.kind) {
			case 0:
				BaseAdCallback holder = this.holder;
				BannerAdListener callback = (BannerAdListener) argument;
				holder.getClass();
				AdError adapterData = this.adapterData;
				AdapterError buildXiaomiAdapterError = MiAdLoader.buildXiaomiAdapterError(adapterData.getErrorCode(), adapterData.getSdkCode(), adapterData.getErrorMsg());
				// The controller is held weakly. A cleared reference makes get() return null and
				// the next line throw, so this must run while the controller is still reachable.
				BannerAdController controller = (BannerAdController) ((WeakReference) holder.viewRef).get();
				AdApi adItem = controller.adApi;
				((CallbackAdListener) callback).onError(adItem, buildXiaomiAdapterError);
				return;
			default:
				BaseAdCallback holder2 = this.holder;
				BannerAdListener callback2 = (BannerAdListener) argument;
				holder2.getClass();
				AdError adapterData2 = this.adapterData;
				AdapterError buildXiaomiAdapterError2 = MiAdLoader.buildXiaomiAdapterError(adapterData2.getErrorCode(), adapterData2.getErrorMsg());
				BannerAdController controller2 = (BannerAdController) ((WeakReference) holder2.viewRef).get();
				AdApi adItem2 = controller2.adApi;
				((CallbackAdListener) callback2).onError(adItem2, buildXiaomiAdapterError2);
				return;
		}
	}
}
