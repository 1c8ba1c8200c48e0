/*
 * Load callback split into a failure carrying an AdError and a success carrying the loaded item.
 */
package ad.bridge;

/**
 * Receives kind 8 load results. Only a NativeAdItemType first item counts as success.
 */
public interface AdSplashListener {
    void onLoadFailure(AdError error);

    void onLoadSuccess(NativeAdItemType nativeAdItemType);
}
