/*
 * Contract for one ad unit: its type, placement, loading and loaded state, plus a misTouch flag
 * and release step that default to false and nothing.
 */
package ads;

import com.obvavo.ads.AdType;

public interface AdApi {
    AdType getAdType();

    void loadAd();

    default boolean getMisTouch() {
        return false;
    }

    String getPlacementId();

    default void release() {
    }

    boolean isLoaded();
}
