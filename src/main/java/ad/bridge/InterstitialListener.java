/*
 * Receives the outcome of an interstitial load: either a showable interstitial or an error.
 */
package ad.bridge;

public interface InterstitialListener {
    void onInterstitialFailed(AdError adError);

    void onInterstitialLoaded(InterstitialShow interstitialShow);
}
