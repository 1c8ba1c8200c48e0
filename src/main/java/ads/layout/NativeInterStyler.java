/*
 * Styles a bound native interstitial container: one call lays a gradient behind the description,
 * the other moves the close view to a random top corner. Both find their views by id in the
 * container, so they need its layout inflated first, and a missing id leaves a null view. The
 * class keeps no state and cannot be made.
 */
package ads.layout;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import common.AdRandom;

/**
 * The styling of the V12 and V13 native interstitial layouts.
 */
public final class NativeInterStyler {
    private NativeInterStyler() {
    }

    /**
     * Lays a dark gradient under the description so that its light text stays readable on any
     * image.
     */
    public static void applyDescGradient(SelfRenderAdContainer container) {
        View desc = container.findViewById(R.id.app_native_ad_desc);
        // Bottom-to-top means the first color, partly transparent black, sits at the bottom edge
        // and fades to fully transparent at the top.
        desc.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0xCC000000, 0x00000000}));
    }

    /**
     * Puts the close view in the top corner of one side or the other, picked anew on each bind.
     */
    public static void applyCloseBias(SelfRenderAdContainer container) {
        View close = container.findViewById(R.id.app_native_ad_close);
        // The cast requires the close view's parent to be a FrameLayout; other parents' params
        // throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) close.getLayoutParams();
        // Each side has an even chance; START and END follow layout direction, so under
        // right-to-left text END is the left corner.
        params.gravity = Gravity.TOP | (AdRandom.random.nextBoolean() ? Gravity.END : Gravity.START);
        // Setting the params back requests a new layout so the changed gravity takes effect.
        close.setLayoutParams(params);
    }
}
