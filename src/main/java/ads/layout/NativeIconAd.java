package ads.layout;

import android.app.Activity;

import ads.NativeIconAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import util.Preconditions;

public final class NativeIconAd extends NativeSelfRenderAdBase {

    /**
     * Inflated once, right after super(...) returns and before the checks below. A null result is
     * kept and never retried.
     */
    public final SelfRenderAdContainer container2 = inflateContainer(R.layout.nativeicon_v52);  // 原生icon广告位容器。

    public NativeIconAd(Activity activity, MapWrapper optionData, final NativeIconAdWrapper wrapper) {
        super(activity, optionData, wrapper);
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(optionData);
        Preconditions.checkNotNull(wrapper);
    }

    /**
     * If inflation returned null, adHolder.container is left unchanged.
     */
    @Override
    public final void bindContainer() {
        if (container2 != null) {
            adHolder.container = container2;
        }
    }

}
