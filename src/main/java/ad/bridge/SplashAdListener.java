package ad.bridge;

/**
 * Show events for kind 18 owners (SplashAd.show), the only kind that receives onReward.
 */
public interface SplashAdListener {
    void onShown();

    void onError(AdError adError);

    void onClicked();

    void onClosed();

    void onDestroy();

    void onReward();
}
