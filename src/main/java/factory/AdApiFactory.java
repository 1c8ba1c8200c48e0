/*
 * Picks the adapter object for each ad format. Each create method checks that
 * AndroidApplication.queryAdPlatform() is XIAOMI, turns the config's adType or adStyle into a case
 * number through a table indexed by the enum's ordinal, and builds the matching platform class. A
 * non-XIAOMI platform, a missing key, or a case number that matches nothing drops to the shared
 * fallback creator. Case numbers mean something only within their own table: 4 is a native
 * interstitial in AdSwitchMaps' AdType table but the reward video in AdTypeMapping's. get always
 * returns the same instance, whatever activity is passed.
 */
package factory;

import android.app.Activity;

import com.obvavo.ad.AdPlatformType;
import com.obvavo.ads.AdStyle;
import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.tool.MapWrapper;

import adapi.BannerApi;
import adapi.FloatIconApi;
import adapi.InterstitialApi;
import adapi.NativeApi;
import adapi.NativeIconApi;
import adapi.RewardVideoApi;
import adapi.SelfRenderApi;
import adapi.SplashApi;
import adcore.AdApiCreator;
import ads.AdTypeMapping;
import ads.FloatIconAdWrapper;
import ads.InterstitialAdWrapper;
import ads.NativeAdWrapper;
import ads.NativeIconAdWrapper;
import ads.RewardVideoAdWrapper;
import ads.SelfRenderAdWrapper;
import ads.SplashAdWrapper;
import ads.banner.BannerAdController;
import ads.callback.BannerAdImpl;
import ads.callback.FeedAd;
import ads.layout.NativeFloatAd;
import ads.layout.NativeIconAd;
import ads.layout.NativeIntersV12Ad;
import ads.layout.NativeIntersV13Ad;
import ads.layout.NativeIntersV15Ad;
import ads.layout.NativeIntersV16Ad;
import ads.layout.NativeIntersV17Ad;
import ads.layout.NativeV20Ad;
import ads.layout.NativeV21Ad;
import ads.layout.RandomNativeV1V2Ad;
import ads.layout.StyledNativeAd;
import ads.loader.AdSwitchMaps;
import app.bridge.InterstitialAd;
import app.bridge.RewardVideoAd;
import splash.MiSplashView;

/**
 * The platform's adapter creator that every wrapper and banner view asks. Each method is where the
 * platform adapter of its format joins: it picks one by the config's AdType and AdStyle (the
 * switch tables ads/AdTypeMapping and ads/loader/AdSwitchMaps) for the platform that
 * AndroidApplication.queryAdPlatform() names. A case without a platform adapter goes to the
 * fallback adapters of app.adapter, which report AdapterError.UNKNOWN.
 */
public final class AdApiFactory implements AdApiCreator {
    private static final AdApiFactory INSTANCE = new AdApiFactory();

    /**
     * One fallback creator, made together with the singleton, takes every request this class does
     * not match.
     */
    private final AdApiCreator fallback = new app.adapter.AdApiFactory();

    private AdApiFactory() {
    }

    public static AdApiFactory get(Activity activity) {
        // The activity is not read; every caller shares INSTANCE.
        return INSTANCE;
    }

    @Override
    public BannerApi createBannerAdApi(Activity activity, MapWrapper config, BannerAd adItem) {
        // A missing adType gives null and goes straight to the fallback; the ordinal is read only
        // after that check.
        AdType type = config.opt("adType", null);
        if (type != null && AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMI) {
            // Case numbers other than 1, 2 and 3 leave the switch and reach the fallback below.
            switch (AdSwitchMaps.$SwitchMap$com$obvavo$ads$AdType[type.ordinal()]) {
                case 1: // BANNER_AD: the platform's banner
                    return new BannerAdController(activity, config, adItem);
                case 2: // NATIVE_TEMPLATE_BANNER_AD
                case 3: // NATIVE_BANNER_AD: a template banner in the native container
                    return new BannerAdImpl(activity, config, adItem);
            }
        }
        return fallback.createBannerAdApi(activity, config, adItem);
    }

    @Override
    public FloatIconApi createFloatIconAdApi(Activity activity, MapWrapper config, FloatIconAdWrapper adItem) {
        AdType type = config.opt("adType", null);
        // The float icon cases of the switch table: NATIVE_FLOAT_AD and FLOAT_AD.
        if (type != null && AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMI) {
            switch (AdSwitchMaps.$SwitchMap$com$obvavo$ads$AdType[type.ordinal()]) {
                case 18:
                case 19:
                    // Both float icon cases share the one native float layout.
                    return new NativeFloatAd(activity, config, adItem);
                default:
                    break;
            }
        }
        return fallback.createFloatIconAdApi(activity, config, adItem);
    }

    @Override
    public InterstitialApi createInterstitialAdApi(Activity activity, MapWrapper config, InterstitialAdWrapper adItem) {
        // 6 INTERSTITIAL_VIDEO_AD, 7 INTERSTITIAL_AD: the platform's interstitial over the bridge
        int interstitialCase = AdSwitchMaps.$SwitchMap$com$obvavo$ads$AdType[config.opt("adType", AdType.FAILED_AD).ordinal()];
        if (AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMI
                && (interstitialCase == 6 || interstitialCase == 7)) {
            return new InterstitialAd(activity, config, adItem);
        }
        // 4 NATIVE_INTERS_AD, 5 NATIVE_INTERS_VIDEO_AD: the platform's native interstitial in the
        // layout of its style
        if (AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMI
                && (interstitialCase == 4 || interstitialCase == 5)) {
            // A missing adStyle is read as MULTI_STYLE. Style cases 11 to 15 pick the V12, V13,
            // V15, V16 and V17 layouts in turn; any other style falls out of the switch to the
            // fallback.
            switch (AdSwitchMaps.$SwitchMap$com$obvavo$ads$AdStyle[config.opt("adStyle", AdStyle.MULTI_STYLE).ordinal()]) {
                case 11:
                    return new NativeIntersV12Ad(activity, config, adItem);
                case 12:
                    return new NativeIntersV13Ad(activity, config, adItem);
                case 13:
                    return new NativeIntersV15Ad(activity, config, adItem);
                case 14:
                    return new NativeIntersV16Ad(activity, config, adItem);
                case 15:
                    return new NativeIntersV17Ad(activity, config, adItem);
            }
        }
        return fallback.createInterstitialAdApi(activity, config, adItem);
    }

    @Override
    public NativeApi createNativeAdApi(Activity activity, MapWrapper config, NativeAdWrapper adItem) {
        // Native formats switch on adStyle, not adType; a missing style goes to the fallback.
        AdStyle style = config.opt("adStyle", null);
        if (style != null && AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMI) {
            switch (AdSwitchMaps.$SwitchMap$com$obvavo$ads$AdStyle[style.ordinal()]) {
                case 4: // V1: left or right layout
                    // The last argument picks the layout pair: 0 for the V1 pair, 1 for the V2
                    // pair.
                    return new StyledNativeAd(activity, config, adItem, 0);
                case 5: // V2: call to action on top or at the bottom
                    return new StyledNativeAd(activity, config, adItem, 1);
                case 8: // MULTI_STYLE: any of the four V1/V2 layouts
                    return new RandomNativeV1V2Ad(activity, config, adItem);
                case 20: // V20
                    return new NativeV20Ad(activity, config, adItem);
                case 21: // V21
                    return new NativeV21Ad(activity, config, adItem);
                case 22: // V22, V23, V24: the feed ad
                case 23:
                case 24:
                    return new FeedAd(activity, config, adItem, 0);
                case 25: // V25: the feed ad in its own layout
                    return new FeedAd(activity, config, adItem, 1);
            }
        }
        return fallback.createNativeAdApi(activity, config, adItem);
    }

    @Override
    public NativeIconApi createNativeIconAdApi(Activity activity, MapWrapper config, NativeIconAdWrapper adItem) {
        // This method and the reward video one read AdTypeMapping, not AdSwitchMaps, so their case
        // numbers follow that table.
        AdType type = config.opt("adType", null);
        // The native icon case of the switch table: NATIVE_ICON_AD.
        if (type != null && AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMI
                && AdTypeMapping.$SwitchMap$com$obvavo$ads$AdType[type.ordinal()] == 13) {
            return new NativeIconAd(activity, config, adItem);
        }
        return fallback.createNativeIconAdApi(activity, config, adItem);
    }

    @Override
    public RewardVideoApi createRewardVideoAdApi(Activity activity, MapWrapper config, RewardVideoAdWrapper adItem) {
        // 4 REWARD_VIDEO_AD: the platform's reward video over the bridge
        if (AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMI
                && AdTypeMapping.$SwitchMap$com$obvavo$ads$AdType[config.opt("adType", AdType.FAILED_AD).ordinal()] == 4) {
            // Reached for AdTypeMapping's case 4; a missing adType is read as FAILED_AD before the
            // lookup.
            return new RewardVideoAd(activity, config, adItem);
        }
        return fallback.createRewardVideoAdApi(activity, config, adItem);
    }

    @Override
    public SelfRenderApi createSelfRenderAdApi(Activity activity, MapWrapper config, SelfRenderAdWrapper adItem) {
        // Always the fallback adapter, for every platform and config.
        return fallback.createSelfRenderAdApi(activity, config, adItem);
    }

    @Override
    public SplashApi createSplashAdApi(Activity activity, MapWrapper config, SplashAdWrapper adItem) {
        // 11 SPLASH_AD, 12 SPLASH_HOT_START_AD: the platform's splash over the game screen
        int splashCase = AdSwitchMaps.$SwitchMap$com$obvavo$ads$AdType[config.opt("adType", AdType.FAILED_AD).ordinal()];
        if (AndroidApplication.queryAdPlatform() == AdPlatformType.XIAOMI
                && (splashCase == 11 || splashCase == 12)) {
            // One class serves both the cold-start and the hot-start splash.
            return new MiSplashView(activity, config, adItem);
        }
        return fallback.createSplashAdApi(activity, config, adItem);
    }
}
