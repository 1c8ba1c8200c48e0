/*
 * Reward video adapter contract with load, show and readiness, but no close or shown query.
 */
package adapi;

import com.obvavo.ads.AdType;

import holder.RewardVideoAdHolder;

/**
 * A reward video adapter.
 */
public interface RewardVideoApi {
    RewardVideoAdHolder getData();

    AdType getAdType();

    String getPlacementId();

    void loadAd();

    void showAd();

    boolean isReady();
}
