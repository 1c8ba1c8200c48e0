/*
 * Gives the native express ad the native_v20 layout, inflated once during construction and
 * assigned to adHolder whenever bindContainer runs.
 */
package ads.layout;

import android.app.Activity;

import ads.NativeAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class NativeV20Ad extends NativeExpressAd {

    public final SelfRenderAdContainer container = inflateContainer(R.layout.native_v20);  // 原生广告位容器。


    public NativeV20Ad(Activity activity, MapWrapper optionData, NativeAdWrapper wrapper) {
        super(activity, optionData, wrapper);
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNull(optionData);
        Intrinsics.checkNotNull(wrapper);
    }

    @Override
    public final void bindContainer() {
        // No retry happens here: if inflation at construction returned null, every bind leaves
        // adHolder.container as it was.
        if (container != null) {
            adHolder.container = container;
        }
    }

}
