/*
 * One runnable-and-consumer holding three untyped slots whose meaning depends on kind. run acts
 * only for kind 5. accept passes every kind except 6 on to run, so for any kind other than 5 or 6
 * both methods do nothing.
 */
package ads.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.bridge.BannerAd2;
import ad.bridge.BannerAdListener;
import ad.bridge.BannerCallback;
import ad.bridge.BannerShow;
import app.tool.ThrowingRunnable;
import functional.ActionConsumer;

/**
 * Binds a loaded platform ad into its frame, chosen by kind:
 * 5 (run) shows the banner b in the frame c with the callback a;
 * 6 (accept) puts the template container it is given in the frame b, shows both and shows the ad
 * c in the container with the show listener a.
 */
public final class AdViewBinder implements ActionConsumer, ThrowingRunnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public AdViewBinder(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 5) {
            ((BannerShow) b).show((FrameLayout) c, (BannerCallback) a);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Kind 5 called through accept ignores obj and behaves like run.
        if (kind != 6) {
            run();
            return;
        }
        FrameLayout frame = (FrameLayout) b;
        ViewGroup container = (ViewGroup) obj;
        // A container already in the frame is not added again; addView throws for a view that
        // already has a parent.
        if (container.getParent() != frame) {
            // Any other parent gives the container up first, so the addView below does not throw.
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            frame.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Both views are made visible on every bind, whatever state an earlier show left them in.
        frame.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        ((BannerAd2) c).show(container, (BannerAdListener) a);
    }
}
