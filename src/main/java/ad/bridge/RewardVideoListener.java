/*
 * Load callback whose success hands over a RewardVideoShow, which is then played through its own
 * show call.
 */
package ad.bridge;

/**
 * Receives kind 11 load results. A first item that is not a RewardVideoShow becomes a load failure.
 */
public interface RewardVideoListener {
    void onLoadFailure(AdError error);

    void onLoadSuccess(RewardVideoShow rewardVideo);
}
