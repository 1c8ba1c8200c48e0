/*
 * Carries out one banner event, chosen by kind, on whatever object its holder passes to accept.
 * The notify kinds expect a BannerAdListener, the delayed-reset kinds a FrameLayout container, and
 * kind 8 a BannerAd2. BannerAdImpl builds a new instance for each event and dispatches it on the
 * holder whose value matches that cast, so a kind sent to the wrong holder fails with a
 * ClassCastException.
 */
package ads.callback;

import android.widget.FrameLayout;

import ad.bridge.BannerAd2;
import adcore.AdapterError;
import ads.layout.ViewCallback;
import ads.loader2.BannerAdListener;
import functional.ActionConsumer;

public final class AdEventConsumer implements ActionConsumer {
    /**
     * Selects the branch in accept. Any value outside 0 to 8, such as the 9 sent by reset, takes
     * the default onBannerAdEvent branch.
     */
    public final int kind;
    public final BannerAdImpl owner;

    public AdEventConsumer(BannerAdImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                ((BannerAdListener) obj).onAdClicked(owner.adApi);
                return;
            case 1: {
                FrameLayout adLayout = (FrameLayout) obj;
                // After a click the reset waits 1000 ms. The close, error and closeAd paths below
                // wait 100 ms.
                adLayout.postDelayed(new DelayedReset(owner, 2), 1000L);
                return;
            }
            case 2: {
                BannerAdListener listener = (BannerAdListener) obj;
                listener.onAdLoaded(owner.adApi);
                return;
            }
            case 3: {
                FrameLayout adLayout = (FrameLayout) obj;
                adLayout.postDelayed(new DelayedReset(owner, 0), 100L);
                return;
            }
            case 4:
                ((BannerAdListener) obj).onDisplayed(owner.adApi);
                return;
            case 5: {
                FrameLayout adLayout = (FrameLayout) obj;
                adLayout.postDelayed(new DelayedReset(owner, 3), 100L);
                return;
            }
            case 6: {
                FrameLayout adLayout = (FrameLayout) obj;
                adLayout.postDelayed(new DelayedReset(owner, 1), 100L);
                return;
            }
            case 7: {
                BannerAdListener listener = (BannerAdListener) obj;
                // Reached from onLoadSuccess when loaded was cleared while listeners were hearing
                // onAdLoaded.
                AdapterError error = AdapterError.NOT_LOADED;
                listener.onError(owner.adApi, error);
                return;
            }
            case 8: {
                // BannerAdImpl sends kind 8 through showHolder, so obj is the loaded ad. It goes
                // to ViewCallback 18 together with the container, and then loaded is cleared, so
                // isReady() stays false until the next load.
                BannerAd2 ad = (BannerAd2) obj;
                ViewCallback callback = new ViewCallback(18, owner, ad);
                owner.container.dispatch(callback);
                owner.loaded = false;
                return;
            }
            default:
                ((BannerAdListener) obj).onBannerAdEvent(owner.adApi);
                return;
        }
    }
}
