/*
 * Adds optional layout params to the AdSessionHost state; they stay null until a caller sets them.
 */
package holder;

import android.widget.FrameLayout;

import ads.AdSessionHost;

/**
 * The native adapter's holder, with where the ad goes on screen (null: the layout's own place).
 */
public class NativeAdHolder extends AdSessionHost {
    public FrameLayout.LayoutParams layoutParams;
}
