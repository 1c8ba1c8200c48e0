/*
 * Splash adapter contract whose single action is loadSplash, with a FrameAdHolder as its data.
 */
package adapi;

import com.obvavo.ads.AdType;

import holder.FrameAdHolder;

/**
 * A splash adapter.
 */
public interface SplashApi {
    FrameAdHolder getData();

    AdType getAdType();

    String getPlacementId();

    void loadSplash();
}
