/*
 * Static holder of a lazily created AdManager instance, created on first access to its value.
 */
package ad.loader;

import app.ads.AdManager;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the bridge's unit and placement manager, read before a platform load.
 */
public final class AdLoader {
    public static final Lazy configHolder = LazyKt.lazy(AdManager::instance);

    private AdLoader() {
    }
}
