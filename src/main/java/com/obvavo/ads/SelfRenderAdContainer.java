/*
 * A plain FrameLayout subclass. The two-argument constructor is the one layout inflation calls,
 * which lets the class be named in XML layouts.
 */
package com.obvavo.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the native layouts: the frame a native ad is rendered into.
 */
public class SelfRenderAdContainer extends FrameLayout {
    public SelfRenderAdContainer(Context context) {
        super(context);
    }

    public SelfRenderAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
