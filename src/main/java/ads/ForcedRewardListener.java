/*
 * Wraps a reward listener, passing failures through unchanged and, when alwaysReward is set,
 * reporting every reward outcome as true.
 */
package ads;

import ads.loader2.RewardListener;

public final class ForcedRewardListener implements RewardListener {
    public final RewardListener next;
    public final boolean alwaysReward;

    public ForcedRewardListener(RewardListener rewardListener, boolean alwaysReward) {
        this.next = rewardListener;
        this.alwaysReward = alwaysReward;
    }

    @Override
    public final void onReward(boolean b) {
        boolean z = b;
        // With alwaysReward true, onReward(false) reaches the next listener as true; with it
        // false, the value passes unchanged.
        if (this.alwaysReward) {
            z = true;
        }
        RewardListener rewardListener = this.next;
        // A null next listener means events are dropped.
        if (rewardListener != null) {
            rewardListener.onReward(z);
        }
    }

    @Override
    public final void onFailed() {
        RewardListener rewardListener = this.next;
        if (rewardListener != null) {
            rewardListener.onFailed();
        }
    }
}
