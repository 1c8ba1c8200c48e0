package com.hihonor.ads.identifier;

import android.content.Context;

/**
 * Stand-in for the Honor advertising-identifier SDK. It answers as the id service of an Honor
 * device would: with the id and limit flag that the device was set up with (setUp), and with null
 * on a device that has no such service.
 */
public final class AdvertisingIdClient {
    private static volatile Info device;

    /**
     * Sets up this device's Honor id service; a null id removes it.
     */
    public static void setUp(String id, boolean isLimit) {
        device = id == null ? null : new Info(id, isLimit);
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return device;
    }

    public static final class Info {
        public final String id;
        public final boolean isLimit;

        public Info(String id, boolean isLimit) {
            this.id = id;
            this.isLimit = isLimit;
        }
    }
}
