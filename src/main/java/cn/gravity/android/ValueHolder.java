/*
 * A mutable box: value is public, non-final and may be null.
 */
package cn.gravity.android;

/**
 * Holds the value a task acts on.
 */
public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
