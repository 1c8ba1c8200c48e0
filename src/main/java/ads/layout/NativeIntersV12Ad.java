/*
 * Binds the native_inters_v12 layout as the ad's container, inflating it on the first
 * bindContainer call and keeping it for later calls.
 */
package ads.layout;

import android.app.Activity;

import ads.InterstitialAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class NativeIntersV12Ad extends NativeInterBaseAd {

    public SelfRenderAdContainer container3;  // 原生插屏广告位容器。

    public NativeIntersV12Ad(Activity activity, MapWrapper optionData, InterstitialAdWrapper wrapper) {
        super(activity, optionData, wrapper);
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNull(optionData);
        Intrinsics.checkNotNull(wrapper);
    }

    @Override
    public final void bindContainer() {
        if (container3 == null) {
            container3 = inflateContainer(R.layout.native_inters_v12);
            if (container3 != null) {
                // Runs once, only on the call that inflated the container.
                NativeInterStyler.applyDescGradient(container3);
            }
        }
        // The close bias is reapplied on every bind; if inflation failed, adHolder keeps its
        // previous container and the next call retries.
        if (container3 != null) {
            NativeInterStyler.applyCloseBias(container3);
            adHolder.container = container3;
        }
    }

}
