package ads.banner;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import java.lang.ref.WeakReference;

import ad.bridge.SdkError;
import ads.AdApi;
import ads.loader2.BannerAdListener;
import ads.loader2.CallbackAdListener;
import adsupport.AdError;
import functional.ActionConsumer;
import listener.OwnerBoundListener;

/**
 * Forwards an SDK error to the banner's callback listener. Kind 0 builds the error with the SDK
 * code included; any other kind builds it without.
 */
public final class XiaomiErrorConsumer implements ActionConsumer {

	public final SdkError adapterData;
	public final BannerLoaderListener holder;
	public final int kind;

	public XiaomiErrorConsumer(BannerLoaderListener bannerLoaderListener, SdkError adapterData, int kind) {
		this.kind = kind;
		this.holder = bannerLoaderListener;
		this.adapterData = adapterData;
	}

	@Override
	public void accept(Object argument) {
		switch (this.kind) {
			case 0:
				OwnerBoundListener holder = this.holder;
				BannerAdListener callback = (BannerAdListener) argument;
				holder.getClass();
				SdkError adapterData = this.adapterData;
				AdError buildXiaomiAdapterError = MiAdLoader.buildXiaomiAdapterError(adapterData.getErrorCode(), adapterData.getSdkCode(), adapterData.getErrorMsg());
				// The controller is held weakly. A cleared reference makes get() return null and
				// the next line throw, so this must run while the controller is still reachable.
				BannerAdController controller = (BannerAdController) ((WeakReference) holder.owner).get();
				AdApi adItem = controller.ad;
				((CallbackAdListener) callback).onError(adItem, buildXiaomiAdapterError);
				return;
			default:
				OwnerBoundListener holder2 = this.holder;
				BannerAdListener callback2 = (BannerAdListener) argument;
				holder2.getClass();
				SdkError adapterData2 = this.adapterData;
				AdError buildXiaomiAdapterError2 = MiAdLoader.buildXiaomiAdapterError(adapterData2.getErrorCode(), adapterData2.getErrorMsg());
				BannerAdController controller2 = (BannerAdController) ((WeakReference) holder2.owner).get();
				AdApi adItem2 = controller2.ad;
				((CallbackAdListener) callback2).onError(adItem2, buildXiaomiAdapterError2);
				return;
		}
	}
}
