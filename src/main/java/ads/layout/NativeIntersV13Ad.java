/*
 * Works like the V12 interstitial but with the native_inters_v13 layout: lazy inflation on the
 * first bind, a one-time description gradient, a close bias on every bind, and no start animation.
 */
package ads.layout;

import android.app.Activity;
import android.view.View;

import ads.InterstitialAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class NativeIntersV13Ad extends NativeInterBaseAd {

    public SelfRenderAdContainer container4;  // 原生插屏广告位容器。

    public NativeIntersV13Ad(Activity activity, MapWrapper optionData, InterstitialAdWrapper wrapper) {
        super(activity, optionData, wrapper);
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNull(optionData);
        Intrinsics.checkNotNull(wrapper);
    }

    @Override
    public final void bindContainer() {
        if (container4 == null) {
            container4 = inflateContainer(R.layout.native_inters_v13);
            if (container4 != null) {
                NativeInterStyler.applyDescGradient(container4);
            }
        }
        // A null container4 leaves adHolder.container unchanged, and the next bindContainer call
        // tries inflating again.
        if (container4 != null) {
            NativeInterStyler.applyCloseBias(container4);
            adHolder.container = container4;
        }
    }

    /**
     * The empty override keeps whatever the inherited startAnimation would do from running on
     * animView.
     */
    @Override
    public final void startAnimation(View animView) {
        // Intentionally does nothing for Inters V13.
    }
}
