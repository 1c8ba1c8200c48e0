/*
 * An interface that pairs a callback-based result query with a readiness check.
 */
package app.util;

import agreement.OaidResultCallback;

/**
 * A source that answers the device id through a callback.
 */
public interface DeviceIdSource {
    void onResult(OaidResultCallback callback);

    boolean isReady();
}
