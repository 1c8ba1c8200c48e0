/*
 * A single callback with no argument and no result.
 */
package functional;

/**
 * Told before a loaded result is shown.
 */
public interface ResultFunction {
    void onPreload();
}
