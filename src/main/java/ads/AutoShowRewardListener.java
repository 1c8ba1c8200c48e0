/*
 * Reward callback that ignores the outcome: after a failure or any reward result, including a
 * false reward flag, it asks the ads object to auto-show a reward video again in the same
 * activity.
 */
package ads;

import android.app.Activity;

import com.obvavo.ads.ObvavoAds;

import ads.loader2.RewardListener;

public final class AutoShowRewardListener implements RewardListener {
    public final Activity activity;
    public final ObvavoAds ads;

    public AutoShowRewardListener(Activity activity, ObvavoAds obvavoAds) {
        this.ads = obvavoAds;
        this.activity = activity;
    }

    @Override
    public final void onFailed() {
        this.ads.autoShowRewardVideoAd(this.activity);
    }

    @Override
    public final void onReward(boolean z) {
        this.ads.autoShowRewardVideoAd(this.activity);
    }
}
