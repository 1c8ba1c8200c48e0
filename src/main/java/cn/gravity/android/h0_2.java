package cn.gravity.android;

/**
 * Holds the value a task acts on.
 */
public final class h0_2 {
    public Object b;

    public h0_2(Object b) {
        this.b = b;
    }
}
