/*
 * Stores the owner and its holder for subclasses. The owner can be collected at any time, so
 * viewRef.get() may return null by the time a callback runs.
 */
package adapter;

import java.lang.ref.WeakReference;

import valueholder.AdHolder;

/**
 * Base of the platform callbacks of one adapter: the adapter is held weakly, so a callback that
 * outlives it keeps nothing alive, and holder is the adapter's listener slot.
 */
public abstract class BaseAdCallback {
    public final WeakReference<Object> viewRef;
    public final AdHolder holder;

    public BaseAdCallback(Object owner, AdHolder holder) {
        this.viewRef = new WeakReference<>(owner);
        this.holder = holder;
    }
}
