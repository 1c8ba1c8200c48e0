package ad.bridge;

/**
 * Receives kind 11 load results. A first item that is not a SplashAd becomes a load failure.
 */
public interface SplashAdCallback {
    void onLoadFailure(AdError error);

    void onLoadSuccess(SplashAd splashAd);
}
