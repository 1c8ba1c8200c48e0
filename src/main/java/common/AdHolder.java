/*
 * A mutable holder of one View, null until a layout stores its container.
 */
package common;

import android.view.View;

/**
 * The slot a native layout keeps its inflated container in.
 */
public class AdHolder {
    public View container;
}
