/*
 * Turns a BannerLoaderListener event into a call on each BannerAdListener handed to accept. It
 * passes the controller's adApi, so listeners receive the ad rather than the controller. Instances
 * are dispatched through the listener's holder, and onError reports a failure event back into that
 * same holder.
 */
package ads.banner;

import ads.AdApi;
import ads.loader2.BannerAdListener;
import events.ListenerEvent;
import functional.ActionConsumer;
import app.tool.ErrorHandler;

/**
 * Forwards banner events to the listener: 0 closed, 1 displayed, 2 clicked, any other kind loaded.
 * Each branch dereferences the weakly held controller, which must still be reachable.
 */
public final class BannerEventConsumer implements ActionConsumer, ErrorHandler {
	/**
	 * onBannerLoaded uses 3 for the loaded case; any value without its own case behaves the same.
	 */
	public final int kind;
	public final BannerLoaderListener listener;

	public BannerEventConsumer(BannerLoaderListener bannerLoaderListener, int kind) {
		this.kind = kind;
		this.listener = bannerLoaderListener;
	}

	@Override
	public void accept(Object argument) {
		switch (this.kind) {
			case 0:
				((BannerAdListener) argument).onBannerAdEvent(((BannerAdController) listener.viewRef.get()).adApi);
				return;
			case 1:
				((BannerAdListener) argument).onDisplayed(((BannerAdController) listener.viewRef.get()).adApi);
				return;
			case 2:
				((BannerAdListener) argument).onAdClicked(((BannerAdController) listener.viewRef.get()).adApi);
				return;
			default:
				BannerAdListener callback = (BannerAdListener) argument;
				AdApi api = ((BannerAdController) listener.viewRef.get()).adApi;
				callback.onAdLoaded(api);
				return;
		}
	}

	@Override
	public void onError() {
		listener.holder.dispatch(new ListenerEvent(-1, listener, "", 2));
	}
}
