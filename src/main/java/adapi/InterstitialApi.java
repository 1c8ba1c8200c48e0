/*
 * Interstitial adapter contract. Unlike the native one it has no closeAd, and by default it
 * reports misTouch false and release does nothing.
 */
package adapi;

import com.obvavo.ads.AdType;

import holder.InterAdConfig;

/**
 * An interstitial adapter; misTouch and release only where the platform has them.
 */
public interface InterstitialApi {
    InterAdConfig getData();

    AdType getAdType();

    String getPlacementId();

    void loadAd();

    void showAd();

    boolean isReady();

    boolean isShow();

    default boolean getMisTouch() {
        return false;
    }

    default void release() {
    }
}
