/*
 * Float icon adapter contract with a load, show and close cycle, plus readiness and visibility
 * queries.
 */
package adapi;

import com.obvavo.ads.AdType;

import holder.FloatAdHolder;

/**
 * A float icon adapter.
 */
public interface FloatIconApi {
    FloatAdHolder getData();

    AdType getAdType();

    String getPlacementId();

    void loadAd();

    void showAd();

    void closeAd();

    boolean isReady();

    boolean isShow();
}
