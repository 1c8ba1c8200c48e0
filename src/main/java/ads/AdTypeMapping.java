/*
 * Builds a lookup from AdType ordinal to a fixed case number from 1 to 16, so switch statements
 * can branch on AdType through plain int cases. Each entry sits in its own try block that catches
 * NoSuchFieldError, so a constant missing from the AdType present at run time leaves only its own
 * slot empty instead of failing the whole class initialization.
 */
package ads;

import com.obvavo.ads.AdType;

public abstract class AdTypeMapping {
    // Maps AdType ordinals to switch case indices.
    public static final int[] $SwitchMap$com$obvavo$ads$AdType;

    static {
        // Sized by values().length so every ordinal has a slot; any slot not set below stays 0,
        // which matches no numbered case and so falls to a switch's default branch.
        int[] map = new int[AdType.values().length];
        try {
            map[AdType.BANNER_AD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.INTERSTITIAL_AD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.INTERSTITIAL_VIDEO_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.REWARD_VIDEO_AD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.NATIVE_BANNER_AD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.NATIVE_INTERS_AD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.NATIVE_INTERS_VIDEO_AD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.NATIVE_AD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        // NATIVE_AD maps to 8 whatever its ordinal is, so case numbers stay stable even if AdType
        // constants are reordered.
        try {
            map[AdType.NATIVE_VIDEO_AD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.NATIVE_TEMPLATE_BANNER_AD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.NATIVE_TEMPLATE_INTERS_AD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.NATIVE_TEMPLATE_AD.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.NATIVE_ICON_AD.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.NATIVE_VIDEO_ICON_AD.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.NATIVE_AD_EX.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdType.NATIVE_VIDEO_AD_EX.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        // Published only after all sixteen slots have been tried.
        $SwitchMap$com$obvavo$ads$AdType = map;
    }
}
