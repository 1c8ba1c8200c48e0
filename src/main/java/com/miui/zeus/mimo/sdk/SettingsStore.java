/*
 * Stores an on/off flag in a named KeyValueStorage: the flag is on when the value stored under
 * prefKey equals expectedValue. setEnabled(true) writes that value and setEnabled(false) removes
 * the key rather than writing a different value. Both methods create the storage on first use.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public final class SettingsStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by whichever of isEnabled or setEnabled runs first, then reused for the rest of the
     * process.
     */
    private static KeyValueStorage storage;
    private static final String expectedValue = mimo_1011.s.s.s.d(new byte[]{}, "");
    private static final String prefKey = mimo_1011.s.s.s.d(new byte[]{}, "");
    private static final String secondaryKey = mimo_1011.s.s.s.d(new byte[]{}, "");
    private static final String storeName = mimo_1011.s.s.s.d(new byte[]{}, "");

    private SettingsStore() {
    }

    public static boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2591, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (storage == null) {
            storage = new KeyValueStorage(storeName);
        }
        // TextUtils.equals treats two nulls as equal and otherwise compares the contents, so the
        // result depends on what get returns for this key and its second argument.
        return TextUtils.equals(storage.get(prefKey, secondaryKey), expectedValue);
    }

    public static void setEnabled(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 2592, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (storage == null) {
                storage = new KeyValueStorage(storeName);
            }
            if (z) {
                storage.put(prefKey, expectedValue);
            } else {
                // After removal, a read falls back to what get returns for a missing key.
                storage.remove(prefKey);
            }
        }
    }
}
