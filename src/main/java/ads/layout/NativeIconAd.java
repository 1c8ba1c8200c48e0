/*
 * Supplies the layout for a native icon ad. The nativeicon_v52 container is inflated once while
 * the object is built, and bindContainer hands it to adHolder. containerParams then sizes it from
 * the SelfRenderAdConfig that getData reads from the inherited view field.
 */
package ads.layout;

import android.app.Activity;
import android.widget.FrameLayout;

import adapi.NativeIconApi;
import ads.NativeIconAdWrapper;
import holder.SelfRenderAdConfig;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class NativeIconAd extends NativeSelfRenderAdBase implements NativeIconApi {

    /**
     * Initialized right after the superclass constructor returns and before the constructor's null
     * checks; it may be null if inflation yields nothing.
     */
    public final SelfRenderAdContainer container2 = inflateContainer(R.layout.nativeicon_v52);  // 原生icon广告位容器。

    public NativeIconAd(Activity activity, MapWrapper optionData, final NativeIconAdWrapper wrapper) {
        super(activity, optionData, wrapper);
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNull(optionData);
        Intrinsics.checkNotNull(wrapper);
    }

    @Override
    public final void bindContainer() {
        if (container2 != null) {
            adHolder.container = container2;
        }
    }

    @Override
    public final SelfRenderAdConfig getData() {
        // A null view passes through here but then fails in containerParams; a view of another
        // type throws ClassCastException.
        return (SelfRenderAdConfig) view;
    }

    /**
     * The show options' params; a full-screen show fills the content view.
     */
    @Override
    public final FrameLayout.LayoutParams containerParams() {
        SelfRenderAdConfig options = getData();
        if (options.fullScreen) {
            return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        return options.layoutParams != null ? options.layoutParams : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

}
