/*
 * Callbacks through which a displayed banner reports clicks, closing, destruction, errors and
 * display.
 */
package ad.bridge;

public interface BannerCallback {
    void onClicked();

    void onClosed();

    void onDestroy();

    void onError(AdError adError);

    void onShown();
}
