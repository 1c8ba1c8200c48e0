/*
 * Holds the native_inters_v17 interstitial layout, created on the first bindContainer call and
 * cached in container7 for every later one.
 */
package ads.layout;

import android.app.Activity;

import ads.InterstitialAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class NativeIntersV17Ad extends NativeInterBaseAd {

    public SelfRenderAdContainer container7;  // 原生插屏广告位容器。

    public NativeIntersV17Ad(Activity activity, MapWrapper optionData, InterstitialAdWrapper wrapper) {
        super(activity, optionData, wrapper);
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNull(optionData);
        Intrinsics.checkNotNull(wrapper);
    }

    @Override
    public final void bindContainer() {
        // A null field means no inflation has succeeded yet, so each bind keeps trying until one
        // does.
        if (container7 == null) {
            container7 = inflateContainer(R.layout.native_inters_v17);
        }
        if (container7 != null) {
            adHolder.container = container7;
        }
    }
}
