/*
 * Callback interface with five show-time events; only onError carries an AdError.
 */
package ad.bridge;

/**
 * Show events for kind 19 owners: a NativeAdItemType shown by its owner.
 */
public interface AdShowListener {
    void onShown();

    void onError(AdError adError);

    void onClicked();

    void onClosed();

    void onDestroy();
}
