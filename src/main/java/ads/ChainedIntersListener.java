/*
 * Display listener that forwards displayed, failed and closed events to an optional next listener
 * and, after each close, shows another interstitial of the same type while retries remain. Each
 * follow-up show gets the count minus one, so the chain ends on its own.
 */
package ads;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.ads.ObvavoAds;

import ads.loader2.AdDisplayListener;

public final class ChainedIntersListener implements AdDisplayListener {
    public final int retries;
    public final ObvavoAds ads;
    public final Activity activity;
    public final AdDisplayListener next;
    public final AdType adType;

    public ChainedIntersListener(ObvavoAds obvavoAds, Activity activity, AdType adType, AdDisplayListener adDisplayListener, int retries) {
        this.next = adDisplayListener;
        this.retries = retries;
        this.ads = obvavoAds;
        this.activity = activity;
        this.adType = adType;
    }

    @Override
    public final void onClosed() {
        AdDisplayListener adDisplayListener = this.next;
        // A null next listener only drops forwarded events; the retry chain below still runs.
        if (adDisplayListener != null) {
            adDisplayListener.onClosed();
        }
        int retries = this.retries;
        // With retries 2, the first close shows again with 1, the next with 0, and the close after
        // that shows nothing more.
        if (retries > 0) {
            // Hands on the caller's listener, not this wrapper, so the next show decides its own
            // chaining.
            this.ads.showMultipleIntersAd(this.activity, this.adType, adDisplayListener, retries - 1);
        }
    }

    @Override
    public final void onDisplayed() {
        AdDisplayListener adDisplayListener = this.next;
        if (adDisplayListener != null) {
            adDisplayListener.onDisplayed();
        }
    }

    @Override
    public final void onFailed() {
        AdDisplayListener adDisplayListener = this.next;
        if (adDisplayListener != null) {
            adDisplayListener.onFailed();
        }
    }
}
