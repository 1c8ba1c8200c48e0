/*
 * Keeps a floating frame snapped to the left or right edge of its parent. The listener added in
 * the constructor reacts to layout, updateAreaWidth reads the parent's width, and
 * setAdsorptionPosition moves the view by its x. updateAreaWidth must run before
 * setAdsorptionPosition, because the right-side position is computed from the stored width.
 */
package com.obvavo.core.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import floating.EdgeSide;
import floating.FloatLayoutListener;

/**
 * A floating view that rests against the left or right edge of its parent; it takes its side once
 * it is first laid out.
 */
public class FloatContainer extends FrameLayout {
    /** The gap in pixels kept between the container and the edge it rests against. */
    public static int edgeMargin;
    /** The side the container rests against. */
    public EdgeSide side = EdgeSide.LEFT;
    /**
     * Zero until updateAreaWidth runs, so a right-side position computed before then starts from a
     * width of 0.
     */
    private int areaWidth;

    public FloatContainer(Context context) {
        super(context);
        getViewTreeObserver().addOnGlobalLayoutListener(new FloatLayoutListener(this));
    }

    /** Takes the width of the area the container moves in from its parent. */
    public void updateAreaWidth() {
        // The parent must be a View, and it must already be laid out; before layout its width is
        // 0.
        areaWidth = ((View) getParent()).getWidth();
    }

    public void setAdsorptionPosition(EdgeSide side) {
        this.side = side;
        // Right-side example: areaWidth 1080, width 200 and edgeMargin 16 give x = 1080 - 200 - 16
        // = 864.
        setX(side == EdgeSide.LEFT ? edgeMargin : areaWidth - getWidth() - edgeMargin);
    }
}
