package ad.bridge;

/**
 * Receives the result of a kind 12 load: a BannerAd2, or an AdError for failure or a wrong ad
 * class.
 */
public interface BannerAdCallback {
    void onLoadFailure(AdError error);

    void onLoadSuccess(BannerAd2 bannerAd2);
}
