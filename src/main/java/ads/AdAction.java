/*
 * One class implements three callback shapes, and target and kind decide what each one does.
 * onClick and run never test kind and each assume a single target type. accept handles kind 9 by
 * showing an interstitial and treats every other kind as a load that produced no ad.
 */
package ads;

import android.view.View;

import ad.bridge.InterstitialShow;
import adcore.AdapterError;
import agreement.AgreementClickListener;
import ads.callback.AdEventConsumer;
import ads.callback.AttachListener;
import ads.callback.BannerAdImpl;
import app.bridge.AdProxyOwner;
import app.bridge.InterstitialAd;
import app.tool.ThrowingRunnable;
import functional.ActionConsumer;
import listener.AdListener;

/**
 * Actions by kind: a click (4), an action on a held value (9, and 2, 3, 11) or a block to run (10).
 */
public final class AdAction implements View.OnClickListener, ActionConsumer, ThrowingRunnable {
    public final Object target;
    public final int kind;

    public AdAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // 4: the recall dialog's agree: the accept of the agreement screen behind it.
        new AgreementClickListener(((AgreementClickListener) target).activity, 3).onClick(view);
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 9:
                // the interstitial's loaded ad, shown over its activity
                ((InterstitialShow) value).show(((AdSession) target).activity,
                        new AdProxyOwner((InterstitialAd) target));
                break;
            default:
                // 2 (self-render load), 3 (splash load), 11 (splash out of landscape): the
                // target's adapter has no ad, so its listener gets UNKNOWN.
                ((AdListener) value).onError(((AdSession) target).adApi, AdapterError.UNKNOWN);
        }
    }

    @Override
    public void run() {
        // 10: the banner view got attached, so its loaded BannerAd2 is shown.
        BannerAdImpl owner = ((AttachListener) target).owner;
        owner.showHolder.dispatch(new AdEventConsumer(owner, 8));
    }
}
