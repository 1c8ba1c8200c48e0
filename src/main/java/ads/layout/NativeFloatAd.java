/*
 * Float icon adapter built on the self-render base. It inflates its icon layout once, when the
 * object is built, and offers that same layout as the container for every show, placed by
 * containerParams.
 */
package ads.layout;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import adapi.FloatIconApi;
import ads.FloatIconAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;
import holder.FloatAdHolder;

/**
 * The platform adapter of the float icon formats: the icon layout, floating at the right edge of
 * the activity.
 */
public final class NativeFloatAd extends NativeSelfRenderAdBase implements FloatIconApi {

    /**
     * Every show reuses this one container, because bindContainer hands over the same instance
     * each time.
     */
    public final SelfRenderAdContainer container = inflateContainer(R.layout.nativeicon_v52);

    public NativeFloatAd(Activity activity, MapWrapper optionData, FloatIconAdWrapper wrapper) {
        super(activity, optionData, wrapper, new FloatAdHolder());
    }

    @Override
    public final FloatAdHolder getData() {
        return (FloatAdHolder) view;
    }

    @Override
    public final void bindContainer() {
        adHolder.container = container;
    }

    /**
     * A square a fifth of the screen's width, at the right edge a third of the way down.
     */
    @Override
    public final FrameLayout.LayoutParams containerParams() {
        int size = activity.getResources().getDisplayMetrics().widthPixels / 5;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP);
        // Example: a 1080 by 2340 pixel screen gives a 216 pixel square whose top is 780 pixels
        // down.
        params.topMargin = activity.getResources().getDisplayMetrics().heightPixels / 3;
        return params;
    }
}
