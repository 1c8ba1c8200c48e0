package ad.bridge;

/**
 * Receives the show-time events for a BannerAd2 shown through its show method, relayed with owner
 * kind 17.
 */
public interface BannerAdListener {
    void onShowFailure(AdError error);

    void onShowSuccess();

    void onClicked();

    void onClosed();

    void onDestroy();
}
