/*
 * Banner adapter contract with load and close only, and no show or readiness query.
 */
package adapi;

import com.obvavo.ads.AdType;

import holder.BannerAdHolder;

/**
 * A banner adapter.
 */
public interface BannerApi {
    BannerAdHolder getData();

    AdType getAdType();

    String getPlacementId();

    void loadAd();

    void closeAd();
}
