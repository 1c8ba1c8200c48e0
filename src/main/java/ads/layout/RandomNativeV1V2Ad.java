/*
 * Chooses one of four native layouts each time bindContainer runs and points adHolder at it: two
 * side variants and two CTA-position variants. Each choice has its own AdHolder that caches its
 * inflated container. A layout is therefore inflated at most once after it first succeeds, and up
 * to four containers can be held at once.
 */
package ads.layout;

import android.app.Activity;

import ads.NativeAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import common.AdHolder;
import common.AdRandom;

public final class RandomNativeV1V2Ad extends NativeExpressAd {

    public final AdHolder leftSlot = new AdHolder();  // 原生广告1，位于左边。
    public final AdHolder rightSlot = new AdHolder();  // 原生广告1，位于右边。
    public final AdHolder topSlot = new AdHolder();   // 原生广告2，CTA按钮在上部。
    public final AdHolder bottomSlot = new AdHolder();// 原生广告2，CTA按钮在底部。


    public RandomNativeV1V2Ad(Activity activity, MapWrapper optionData, NativeAdWrapper wrapper) {
        super(activity, optionData, wrapper);
    }

    @Override
    public final void bindContainer() {
        // Index values 0, 1 and 2 select left, right and top; any other value falls to the default
        // bottom case.
        int index = AdRandom.random.nextInt(4);  // 随机取数。

        AdHolder mSlot = adHolder;
        switch (index) {
            case 0:  // 左边广告1。
                if (leftSlot.container == null) {
                    leftSlot.container = inflateContainer(R.layout.native_v1_left);
                }

                // If the picked layout failed to inflate, adHolder keeps the container set by an
                // earlier call. For example, picks of 2 and then 2 again inflate native_v2_cta_top
                // once and bind it twice.
                if (leftSlot.container != null) {
                    mSlot.container = (SelfRenderAdContainer) leftSlot.container;
                }
                break;
            case 1: // 右边广告1。
                if (rightSlot.container == null) {
                    rightSlot.container = inflateContainer(R.layout.native_v1_right);
                }

                if (rightSlot.container != null) {
                    mSlot.container = (SelfRenderAdContainer) rightSlot.container;
                }
                break;
            case 2: // 上部广告2。
                if (topSlot.container == null) {
                    topSlot.container = inflateContainer(R.layout.native_v2_cta_top);
                }

                if (topSlot.container != null) {
                    mSlot.container = (SelfRenderAdContainer) topSlot.container;
                }
                break;
            default: // 底部广告2。
                if (bottomSlot.container == null) {
                    bottomSlot.container = inflateContainer(R.layout.native_v2_cta_bottom);
                }

                if (bottomSlot.container != null) {
                    mSlot.container = (SelfRenderAdContainer) bottomSlot.container;
                }
                break;
        }
    }
}
