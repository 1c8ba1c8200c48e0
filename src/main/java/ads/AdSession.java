/*
 * Holds everything one ad needs in one place: the activity, config map, ad api and host view,
 * three listener holders, and active and loaded flags. Type and placement come from the config
 * map, not from the ad api.
 */
package ads;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import valueholder.AdHolder;

public abstract class AdSession {
    public final Activity activity;
    public final MapWrapper config;
    public final AdApi adApi;
    public final AdSessionHost view;
    public final AdHolder readyListeners = new AdHolder();
    public final AdHolder errorListeners = new AdHolder();
    public boolean active = false;
    public boolean loaded;
    public final AdHolder listenerHolder = new AdHolder();

    public AdSession(Activity activity, MapWrapper config, AdApi adApi, AdSessionHost view) {
        this.activity = activity;
        this.config = config;
        this.adApi = adApi;
        this.view = view;
    }

    public AdType getAdType() {
        // Passes null as the fallback, so a config without "adType" yields null.
        return config.opt("adType", null);
    }

    public String getPlacementId() {
        // Falls back to an empty string when the config has no "ad_placement_id".
        return config.opt("ad_placement_id", "");
    }
}
