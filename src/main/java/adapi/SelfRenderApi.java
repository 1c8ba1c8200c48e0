/*
 * Self-render adapter contract: load and readiness only, with no data holder.
 */
package adapi;

import com.obvavo.ads.AdType;

/**
 * A self-render adapter.
 */
public interface SelfRenderApi {
    AdType getAdType();

    String getPlacementId();

    void loadAd();

    boolean isReady();
}
