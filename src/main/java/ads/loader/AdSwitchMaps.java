/*
 * Builds two lookup tables, one for AdType and one for AdStyle, that turn a constant's ordinal
 * into a fixed case number: 1 to 19 for the listed AdType constants and 1 to 29 for the listed
 * AdStyle constants. The static block fills both once, when the class is initialized. Each
 * assignment sits in its own try block, so a constant missing from the enum at run time raises
 * NoSuchFieldError only for that entry. That entry stays 0 while the rest are still filled.
 */
package ads.loader;

import com.obvavo.ads.AdStyle;
import com.obvavo.ads.AdType;

/**
 * AdType / AdStyle 的 switch 序号映射表。
 */
public abstract class AdSwitchMaps {
    /**
     * Sized to AdType.values().length so every ordinal is a valid index; an unlisted constant's
     * slot keeps the default 0, which lies outside the range 1 to 19.
     */
    public static final int[] $SwitchMap$com$obvavo$ads$AdType = new int[AdType.values().length];
    /**
     * Assigned only inside the static block, after all AdType entries; a blank final field allows
     * exactly one such assignment.
     */
    public static final int[] $SwitchMap$com$obvavo$ads$AdStyle;

    static {
        // The case number is tied to the constant, not to its position. If BANNER_AD had ordinal
        // 5, index 5 would hold 1, and reordering the enum would change the index but not the
        // number.
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.BANNER_AD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Numbers follow the order of these statements without gaps; two constants must never
        // share one, or lookups could not tell them apart.
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_TEMPLATE_BANNER_AD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_BANNER_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_INTERS_AD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_INTERS_VIDEO_AD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.INTERSTITIAL_VIDEO_AD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.INTERSTITIAL_AD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_TEMPLATE_INTERS_AD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_SPLASH_AD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_SPLASH_HOT_START_AD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.SPLASH_AD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.SPLASH_HOT_START_AD.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_AD.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_VIDEO_AD.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_AD_EX.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_VIDEO_AD_EX.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_TEMPLATE_AD.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.NATIVE_FLOAT_AD.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // FLOAT_AD takes 19, the highest AdType number, so the nonzero AdType values cover 1 to 19
        // only when every listed constant resolves.
        try {
            $SwitchMap$com$obvavo$ads$AdType[AdType.FLOAT_AD.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        // Created after every AdType entry has been attempted, so a missing AdType constant never
        // keeps the AdStyle table from being built.
        $SwitchMap$com$obvavo$ads$AdStyle = new int[AdStyle.values().length];
        try {
            // Numbering restarts at 1 because this is a separate table; V30 gets 1 here while
            // BANNER_AD also has 1 in the AdType table, without conflict.
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V30.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V31.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V32.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // V1 receives 4 even though it is listed after V30 to V32; the number depends only on
            // where its statement appears.
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V3.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V4.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.MULTI_STYLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V10.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V11.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V12.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V13.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V15.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V16.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V17.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V18.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V19.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V101.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // MULTI_STYLE_2 gets 19 and V20 follows with 20, so each number appears once across
            // the 29 AdStyle entries.
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.MULTI_STYLE_2.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V20.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V21.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V22.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V23.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V24.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V25.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V40.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V50.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V51.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        // V52, numbered 29, is the final entry; if it failed, no later assignment would be
        // affected because none follows.
        try {
            $SwitchMap$com$obvavo$ads$AdStyle[AdStyle.V52.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
    }
}
