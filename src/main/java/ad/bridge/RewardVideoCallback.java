/*
 * Mirrors AdShowListener's five show events and adds a sixth, onReward.
 */
package ad.bridge;

/**
 * Show events for kind 18 owners (RewardVideoShow.show), the only kind that receives onReward.
 */
public interface RewardVideoCallback {
    void onShown();

    void onError(AdError adError);

    void onClicked();

    void onClosed();

    void onDestroy();

    void onReward();
}
