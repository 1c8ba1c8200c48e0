/*
 * Packs several small callbacks into a kind code and two untyped operands, so one class can serve
 * as both a ThrowingRunnable and an ActionConsumer. accept switches on kind and casts a, b and the
 * received object to the types that kind needs, so a wrong operand fails with ClassCastException
 * only when the callback fires. run acts only for kind 14, and accept hands every other kind to
 * run, so unknown kinds do nothing.
 */
package ads.layout;

import android.view.View;
import android.view.ViewGroup;

import ad.bridge.BannerAd2;
import ad.bridge.BannerAdListener;
import ads.AdSession;
import ads.callback.FeedAd;
import app.net.ResponseListener;
import app.tool.ThrowingRunnable;
import functional.ActionConsumer;
import valueholder.AdHolder;

/**
 * One small step of the banner, feed and network callbacks, chosen by kind:
 * 14 tells the response listener a of the failure b (run);
 * 18 puts the container it is given in the banner view of a, shows it and the loaded ad b in it,
 *    with the show listener a;
 * 19 puts the layout params it is given in the holder b;
 * 20 shows the ad it is given as AdViewBinder 6 does: the template container of a goes into the
 *    frame b, with the show listener a.
 */
public final class ViewCallback implements ActionConsumer, ThrowingRunnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public ViewCallback(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        // Any other kind makes run do nothing.
        if (kind == 14) {
            ((ResponseListener) a).onFailed((String) b);
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 18: {
                // the template container goes into the banner view of a, and shows
                ViewGroup container = (ViewGroup) obj;
                // Only a detached container is added, so a second call does not add it twice; one
                // that already has some other parent stays there.
                if (container.getParent() == null) {
                    ((ViewGroup) ((AdSession) a).adApi).addView(container);
                }
                // Made visible before show, since the container may have been hidden earlier.
                container.setVisibility(View.VISIBLE);
                ((BannerAd2) b).show(container, (BannerAdListener) a);
                return;
            }
            case 19:
                ((AdHolder) b).value = obj;
                return;
            case 20:
                ((FeedAd) a).container.dispatch(new AdViewBinder(a, b, obj, 6));
                return;
            default:
                // Kind 14 and any unknown kind end up in run.
                run();
        }
    }
}
