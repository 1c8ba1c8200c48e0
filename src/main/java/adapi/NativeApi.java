/*
 * Native adapter contract with load, show and close, plus the isReady and isShow state queries.
 */
package adapi;

import com.obvavo.ads.AdType;

import holder.NativeAdHolder;

/**
 * A native adapter.
 */
public interface NativeApi {
    NativeAdHolder getData();

    AdType getAdType();

    String getPlacementId();

    void loadAd();

    void showAd();

    void closeAd();

    boolean isReady();

    boolean isShow();
}
