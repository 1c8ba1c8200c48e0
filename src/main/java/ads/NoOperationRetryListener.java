/*
 * Reward callback for the no-operation ad: after either a failure or a reward result it asks the
 * ads object to show the no-operation ad again at the same position, with the retry count lowered
 * by one.
 */
package ads;

import android.app.Activity;

import com.obvavo.ads.ObvavoAds;

import ads.loader2.RewardListener;

public final class NoOperationRetryListener implements RewardListener {
    public final int retries;
    public final ObvavoAds ads;
    public final int position;
    public final Activity activity;

    public NoOperationRetryListener(ObvavoAds obvavoAds, Activity activity, int position, int retries) {
        this.ads = obvavoAds;
        this.activity = activity;
        this.position = position;
        this.retries = retries;
    }

    @Override
    public final void onFailed() {
        // With retries 3 the next attempt gets 2; stopping at some count is left to
        // showNoOperationAd.
        this.ads.showNoOperationAd(this.activity, this.position, this.retries - 1);
    }

    @Override
    public final void onReward(boolean z) {
        // The reward flag is ignored, so success takes the same path as failure.
        this.ads.showNoOperationAd(this.activity, this.position, this.retries - 1);
    }
}
