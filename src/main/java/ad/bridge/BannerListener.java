/*
 * Receives the outcome of a banner load: either a showable banner or an error.
 */
package ad.bridge;

public interface BannerListener {
    void onBannerFailed(AdError adError);

    void onBannerLoaded(BannerShow bannerShow);
}
