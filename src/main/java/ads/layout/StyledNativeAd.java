/*
 * Picks a native layout on each bind from a pair chosen by the constructor's style. Style 0 pairs
 * the left and right layouts, while any other value, negative ones included, pairs the CTA-top and
 * CTA-bottom layouts. A random boolean chooses within the pair, and each of the two slots caches
 * the container it inflates.
 */
package ads.layout;

import android.app.Activity;

import ads.NativeAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import common.AdHolder;
import common.AdRandom;

public final class StyledNativeAd extends NativeExpressAd {

    public final AdHolder primarySlot = new AdHolder();    // 样式 0：左布局；其他样式：CTA在上部。
    public final AdHolder secondarySlot = new AdHolder();  // 样式 0：右布局；其他样式：CTA在底部。

    /**
     * Fixed at construction, so one instance only ever uses one pair and each slot holds at most
     * one layout.
     */
    public final int style;

    public StyledNativeAd(Activity activity, MapWrapper optionData, NativeAdWrapper wrapper, int style) {
        super(activity, optionData, wrapper);
        this.style = style;
    }

    @Override
    public final void bindContainer() {
        AdHolder mSlot = adHolder;
        switch (style) {
            case 0:
                // True selects primarySlot and false selects secondarySlot; a slot whose inflation
                // failed leaves adHolder.container as the previous call set it.
                if (AdRandom.random.nextBoolean()) {
                    if (primarySlot.container == null) {
                        primarySlot.container = inflateContainer(R.layout.native_v1_left);
                    }

                    if (primarySlot.container != null) {
                        mSlot.container = (SelfRenderAdContainer) primarySlot.container;
                    }
                } else {
                    if (secondarySlot.container == null) {
                        secondarySlot.container = inflateContainer(R.layout.native_v1_right);
                    }

                    if (secondarySlot.container != null) {
                        mSlot.container = (SelfRenderAdContainer) secondarySlot.container;
                    }
                }
                break;
            // For example, style 2 with a true draw inflates native_v2_cta_top into primarySlot,
            // and a later true draw binds that same view again.
            default:
                if (AdRandom.random.nextBoolean()) {
                    if (primarySlot.container == null) {
                        primarySlot.container = inflateContainer(R.layout.native_v2_cta_top);
                    }

                    if (primarySlot.container != null) {
                        mSlot.container = (SelfRenderAdContainer) primarySlot.container;
                    }
                } else {
                    if (secondarySlot.container == null) {
                        secondarySlot.container = inflateContainer(R.layout.native_v2_cta_bottom);
                    }

                    if (secondarySlot.container != null) {
                        mSlot.container = (SelfRenderAdContainer) secondarySlot.container;
                    }
                }
                break;
        }
    }
}
