/*
 * AdSessionHost plus three show options; layoutParams starts null and both flags start false.
 */
package holder;

import android.widget.FrameLayout;

import ads.AdSessionHost;

/**
 * The native icon adapter's holder and show options.
 */
public class SelfRenderAdConfig extends AdSessionHost {
    public FrameLayout.LayoutParams layoutParams;
    public boolean fullScreen;
    public boolean paddingShow;
}
