package ads.banner;

import java.lang.ref.WeakReference;

import ads.AdApi;
import ads.loader2.BannerAdListener;
import ads.loader2.CallbackAdListener;
import events.ListenerEvent;
import functional.ActionConsumer;
import valueholder.AdHolder;
import app.tool.ErrorHandler;
import adapter.BaseAdCallback;

/**
 * Forwards banner events to the listener: 0 closed, 1 displayed, 2 clicked, any other kind loaded.
 * Each branch dereferences the weakly held controller, which must still be reachable.
 */
public final class BannerEventConsumer implements ActionConsumer, ErrorHandler {
	public final int kind;
	public final BannerLoaderListener holder;

	public BannerEventConsumer(BannerLoaderListener bannerLoaderListener, int kind) {
		this.kind = kind;
		this.holder = bannerLoaderListener;
	}

	@Override
	public void accept(Object argument) {
		BaseAdCallback holder = this.holder;
		switch (this.kind) {
			case 0:
				((BannerAdListener) argument).onBannerAdEvent(((BannerAdController) ((WeakReference) holder.viewRef).get()).adApi);
				return;
			case 1:
				((BannerAdListener) argument).onDisplayed(((BannerAdController) ((WeakReference) holder.viewRef).get()).adApi);
				return;
			case 2:
				((BannerAdListener) argument).onAdClicked(((BannerAdController) ((WeakReference) holder.viewRef).get()).adApi);
				return;
			default:
				BannerAdListener callback = (BannerAdListener) argument;
				AdApi api = ((BannerAdController) ((WeakReference) holder.viewRef).get()).adApi;
				((CallbackAdListener) callback).onAdLoaded(api);
				return;
		}
	}

	@Override
	public void onError() {
		BaseAdCallback holder = this.holder;
		((AdHolder) holder.holder).dispatch(new ListenerEvent(-1, holder, "", 2));
	}
}
