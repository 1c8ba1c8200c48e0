/*
 * Each constant pairs a numeric id with a type string, and two lookups map back from either one.
 * positionByType compares strings and positionById compares unboxed ids. Both scan values() in
 * order and return the first match or the given default.
 */
package com.obvavo.ads;

/**
 * The ad formats. Each carries the type string the config's channels use (adType) and a numeric
 * id, grouped by tens: 1x banners, 2x interstitials, 3x reward videos, 4x natives, 5x native
 * icons, 6x splashes, 7x float icons; the P_ groups are the 0 of their ten.
 */
public enum AdType {
    /**
     * The only constant outside the tens scheme, with id -1.
     */
    FAILED_AD(-1, "failed"),
    BANNER_AD(11, "banner"),
    NATIVE_BANNER_AD(12, "nativeBanner"),
    NATIVE_TEMPLATE_BANNER_AD(13, "nativeTemplateBanner"),
    P_INTERS(20, "pInters"),
    INTERSTITIAL_AD(21, "inters"),
    INTERSTITIAL_VIDEO_AD(22, "intersVideo"),
    NATIVE_INTERS_AD(23, "nativeInters"),
    NATIVE_INTERS_VIDEO_AD(24, "nativeIntersVideo"),
    NATIVE_TEMPLATE_INTERS_AD(25, "nativeTemplateInters"),
    P_VIDEO(30, "pVideo"),
    /**
     * Id 31 is the value ObvavoAds uses as its no-operation position.
     */
    REWARD_VIDEO_AD(31, "reward"),
    NATIVE_AD(41, "native"),
    NATIVE_VIDEO_AD(42, "nativeVideo"),
    NATIVE_TEMPLATE_AD(43, "nativeTemplate"),
    NATIVE_AD_EX(44, "nativeEx"),
    NATIVE_VIDEO_AD_EX(45, "nativeVideoEx"),
    NATIVE_ICON_AD(51, "nativeIcon"),
    NATIVE_VIDEO_ICON_AD(52, "nativeVideoIcon"),
    P_SPLASH(60, "pSplash"),
    SPLASH_AD(61, "splash"),
    SPLASH_HOT_START_AD(62, "splashHotStart"),
    NATIVE_SPLASH_AD(63, "nativeSplash"),
    NATIVE_SPLASH_HOT_START_AD(64, "nativeSplashHotStart"),
    FLOAT_AD(71, "float"),
    NATIVE_FLOAT_AD(72, "nativeFloat");

    private final int id;
    private final String adType;

    AdType(int id, String adType) {
        this.id = id;
        this.adType = adType;
    }

    public int getId() {
        return id;
    }

    /**
     * The type string of the config's channels.
     */
    public String getAdType() {
        return adType;
    }

    /**
     * The constant whose type string is type, or def when none is.
     */
    public static AdType positionByType(String type, AdType def) {
        for (AdType value : values()) {
            // equals is called on the constant's string, so a null type matches nothing and
            // returns def instead of throwing. Matching is case-sensitive: "Banner" misses
            // "banner".
            if (value.adType.equals(type)) {
                return value;
            }
        }
        return def;
    }

    /**
     * The constant with this id, or def when none has it (or id is null).
     */
    public static AdType positionById(Integer id, AdType def) {
        if (id != null) {
            for (AdType value : values()) {
                // Unboxing happens only after the null check. For example, 62 returns
                // SPLASH_HOT_START_AD, and 26 returns def.
                if (value.id == id) {
                    return value;
                }
            }
        }
        return def;
    }
}
