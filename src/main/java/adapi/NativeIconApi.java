/*
 * Native icon adapter contract; it has the same methods as NativeApi, but its data is a
 * SelfRenderAdConfig.
 */
package adapi;

import com.obvavo.ads.AdType;

import holder.SelfRenderAdConfig;

/**
 * A native icon adapter.
 */
public interface NativeIconApi {
    SelfRenderAdConfig getData();

    AdType getAdType();

    String getPlacementId();

    void loadAd();

    void showAd();

    void closeAd();

    boolean isReady();

    boolean isShow();
}
