package ads.banner;

import java.lang.ref.WeakReference;

import ads.AdApi;
import ads.loader2.BannerAdListener;
import ads.loader2.CallbackAdListener;
import events.ListenerEvent;
import functional.ActionConsumer;
import holder.AdHolder;
import holder.FallbackAction;
import listener.OwnerBoundListener;

/**
 * Forwards banner events to the listener: 0 bind, 1 displayed, 2 clicked, any other kind loaded.
 * Each branch dereferences the weakly held controller, which must still be reachable.
 */
public final class BannerEventConsumer implements ActionConsumer, FallbackAction {
	public final int kind;
	public final BannerLoaderListener holder;

	public BannerEventConsumer(BannerLoaderListener bannerLoaderListener, int kind) {
		this.kind = kind;
		this.holder = bannerLoaderListener;
	}

	@Override
	public void accept(Object argument) {
		OwnerBoundListener holder = this.holder;
		switch (this.kind) {
			case 0:
				((BannerAdListener) argument).bindAd(((BannerAdController) ((WeakReference) holder.owner).get()).ad);
				return;
			case 1:
				((BannerAdListener) argument).reportDisplayed(((BannerAdController) ((WeakReference) holder.owner).get()).ad);
				return;
			case 2:
				((BannerAdListener) argument).onAdClicked(((BannerAdController) ((WeakReference) holder.owner).get()).ad);
				return;
			default:
				BannerAdListener callback = (BannerAdListener) argument;
				AdApi api = ((BannerAdController) ((WeakReference) holder.owner).get()).ad;
				((CallbackAdListener) callback).onAdLoaded(api);
				return;
		}
	}

	@Override
	public void sendLoadEvent() {
		OwnerBoundListener holder = this.holder;
		((AdHolder) holder.target).ifPresent(new ListenerEvent(-1, holder, "", 2));
	}
}
