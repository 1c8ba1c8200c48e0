/*
 * Keeps one process-wide instance that the bridge listeners share. The placement config is set as
 * a whole map from group name to placements. prepare looks a unit id up in that map and builds the
 * loadAd arguments, taking the platform type from the group name. The listeners keep the
 * interstitial, banner and reward video they handle in the public fields and clear them through
 * the clear methods. They post AdActionTask runs onto the main-thread handler.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import com.obvavo.ads.adTools.conf.PlacementInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.bridge.BannerShow;
import ad.bridge.InterstitialShow;
import ad.bridge.NativeAd;
import ad.bridge.NativeAdItemType;
import ad.bridge.RewardVideoShow;

/**
 * The units and placements of the bridge path: the placement groups of the ad config sent to the
 * platform, the loadAd arguments of a unit, and the ads the manager-shown requests keep.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    /** The platform's raw ad type for each placement group (AdCallbackHandler's type switch). */
    private static final Map<String, Integer> GROUP_AD_TYPES = new HashMap<>();

    static {
        // The three native template groups share type 6, so adType alone cannot tell them apart. A
        // group name missing from this map makes prepare use 0.
        GROUP_AD_TYPES.put("splash", 1);
        GROUP_AD_TYPES.put("banner", 2);
        GROUP_AD_TYPES.put("inters", 3);
        GROUP_AD_TYPES.put("intersVideo", 4);
        GROUP_AD_TYPES.put("reward", 5);
        GROUP_AD_TYPES.put("nativeTemplate", 6);
        GROUP_AD_TYPES.put("nativeTemplateInters", 6);
        GROUP_AD_TYPES.put("nativeTemplateBanner", 6);
        GROUP_AD_TYPES.put("nativeExpressAd", 7);
    }

    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * volatile, so a map set on one thread is seen by the next read on another thread.
     * setPlacementGroups swaps the reference, and nothing here changes the map itself. The empty
     * starting map makes prepare answer adType 0 with no name.
     */
    private volatile Map<String, List<PlacementInfo>> placementGroups = Collections.emptyMap();
    public InterstitialShow interstitial;
    public BannerShow bannerAd;
    public RewardVideoShow rewardVideo;
    /** The splash ad last shown in its container (ViewAdListener). */
    public NativeAdItemType splashAd;
    /** The native template ad, from its load until its layout is rendered (AdCallbackHandler). */
    public NativeAd interstitialAd;
    public final ArrayList shownAds = new ArrayList();

    public static AdManager instance() {
        return INSTANCE;
    }

    public static void scheduleDelayedShow(AdManager manager, AdActionTask task) {
        // post adds no delay. The task runs once the main looper reaches it, after the current
        // message.
        manager.handler.post(task);
    }

    public Map<String, List<PlacementInfo>> getPlacementGroups() {
        return placementGroups;
    }

    public void setPlacementGroups(Map<String, List<PlacementInfo>> placementGroups) {
        this.placementGroups = placementGroups;
    }

    /** The loadAd arguments of a unit (its placement id): {adType, placementName}. */
    public HashMap prepare(String unitId) {
        // Walks every group and its placements in map order and stops at the first sdk placement
        // id equal to unitId. For example, "u1" listed under "reward" gives adType 5 and that
        // placement's name, while a group missing from GROUP_AD_TYPES gives adType 0. A null
        // unitId matches nothing.
        HashMap params = new HashMap();
        for (Map.Entry<String, List<PlacementInfo>> group : placementGroups.entrySet()) {
            for (PlacementInfo placement : group.getValue()) {
                if (placement.getSdkPlacementId().equals(unitId)) {
                    Integer adType = GROUP_AD_TYPES.get(group.getKey());
                    params.put("adType", adType == null ? 0 : adType);
                    params.put("placementName", placement.getPlacementName());
                    return params;
                }
            }
        }
        // With no match the result still holds both keys: adType 0 and a null placementName.
        params.put("adType", 0);
        params.put("placementName", null);
        return params;
    }

    /** The placement name of a placement id, null when the config has none. */
    public String placementName(String placementId) {
        // Reuses the prepare lookup, so an unknown placement id yields null.
        return (String) prepare(placementId).get("placementName");
    }

    public void clearInterstitial() {
        // Drops whatever interstitial is held, no matter which listener calls it.
        interstitial = null;
    }

    public void clearRewardVideo() {
        rewardVideo = null;
    }

    /** Does nothing: the platform takes no hide parameter. */
    public void setHideAdParam() {
    }

    /** Does nothing: nothing is kept that needs refreshing before a show. */
    public void update() {
    }
}
