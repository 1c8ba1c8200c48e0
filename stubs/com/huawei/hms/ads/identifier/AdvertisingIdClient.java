package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the Huawei HMS advertising-identifier SDK. It answers as HMS core on a device would:
 * with the id and limit flag that the device was set up with (setUp), and with an IOException on a
 * device without HMS core.
 */
public final class AdvertisingIdClient {
    private static volatile Info device;

    /**
     * Sets up this device's HMS id service; a null id removes it.
     */
    public static void setUp(String id, boolean isLimit) {
        device = id == null ? null : new Info(id, isLimit);
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        Info info = device;
        if (info == null) {
            throw new IOException("HMS core is not available");
        }
        return info;
    }

    public static final class Info {
        private final String id;
        private final boolean isLimit;

        public Info(String id, boolean isLimit) {
            this.id = id;
            this.isLimit = isLimit;
        }

        public String getId() {
            return this.id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return this.isLimit;
        }
    }
}
