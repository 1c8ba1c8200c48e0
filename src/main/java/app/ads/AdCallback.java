/*
 * BannerShowListener, InterstitialShowListener and RewardVideoAdRequest call these methods, and
 * each checks its callback for null first.
 */
package app.ads;

/**
 * The result of one manager-shown ad, each reported at most once: shown, clicked, or failed (to
 * load or to show).
 */
public interface AdCallback {
    void onShown();

    void onClicked();

    void onFailed();
}
