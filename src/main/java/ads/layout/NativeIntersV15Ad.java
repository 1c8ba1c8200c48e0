/*
 * Supplies the native_inters_v15 layout to adHolder, inflating it lazily on the first
 * bindContainer call with no extra styling.
 */
package ads.layout;

import android.app.Activity;

import ads.InterstitialAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class NativeIntersV15Ad extends NativeInterBaseAd {

    public SelfRenderAdContainer container5;  // 原生插屏广告位容器。

    public NativeIntersV15Ad(Activity activity, MapWrapper optionData, InterstitialAdWrapper wrapper) {
        super(activity, optionData, wrapper);
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNull(optionData);
        Intrinsics.checkNotNull(wrapper);
    }

    @Override
    public final void bindContainer() {
        // Inflation is retried on each bind until it yields a container; after that the same view
        // is reused by this instance.
        if (container5 == null) {
            container5 = inflateContainer(R.layout.native_inters_v15);
        }
        if (container5 != null) {
            adHolder.container = container5;
        }
    }
}
