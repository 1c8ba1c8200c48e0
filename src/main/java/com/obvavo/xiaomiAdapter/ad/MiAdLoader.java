/*
 * Builds AdapterError values tagged with SOURCE_XIAOMI; the two-argument form passes an empty
 * sdkCode. The class has only static members and a private constructor.
 */
package com.obvavo.xiaomiAdapter.ad;

import adcore.AdapterError;

/**
 * Turns the Xiaomi platform's error fields into the SDK's adapter error.
 */
public final class MiAdLoader {
    /** The Xiaomi platform's id as the source of an adapter error. */
    public static final int SOURCE_XIAOMI = 1;

    private MiAdLoader() {
    }

    public static AdapterError buildXiaomiAdapterError(int errorCode, String sdkCode, String errorMsg) {
        // Note the argument order: the message goes second and sdkCode goes last.
        return new AdapterError(errorCode, errorMsg, SOURCE_XIAOMI, sdkCode);
    }

    public static AdapterError buildXiaomiAdapterError(int errorCode, String errorMsg) {
        return buildXiaomiAdapterError(errorCode, "", errorMsg);
    }
}
