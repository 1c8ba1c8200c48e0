package ads;

import ads.loader2.RewardListener2;

/**
 * Passes calls on to next and drops them when next is null.
 */
public final class ForcedRewardListener implements RewardListener2 {
    public final RewardListener2 next;
    public final boolean alwaysReward;

    public ForcedRewardListener(RewardListener2 rewardListener, boolean alwaysReward) {
        this.next = rewardListener;
        this.alwaysReward = alwaysReward;
    }

    @Override
    public final void onReward(boolean b) {
        boolean z = b;
        // With alwaysReward set, next always sees true, whatever the ad reported.
        if (this.alwaysReward) {
            z = true;
        }
        RewardListener2 rewardListener = this.next;
        if (rewardListener != null) {
            rewardListener.onReward(z);
        }
    }

    @Override
    public final void onFailed() {
        RewardListener2 rewardListener = this.next;
        if (rewardListener != null) {
            rewardListener.onFailed();
        }
    }
}
