/*
 * Callbacks through which a displayed interstitial reports clicks, closing, destruction, errors
 * and display.
 */
package ad.bridge;

public interface InterstitialCallback {
    void onClicked();

    void onClosed();

    void onDestroy();

    void onError(AdError adError);

    void onShown();
}
