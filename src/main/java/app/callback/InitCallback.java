/*
 * A callback with a single success notification and no failure method.
 */
package app.callback;

/**
 * Told when the ad config has been sent to the platform and its init requested.
 */
public interface InitCallback {
    void success();
}
