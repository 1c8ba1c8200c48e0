/*
 * Static accessor that returns the shared NativeAdExFactory from its getInstance.
 */
package ads.loader2;

import com.obvavo.ads.factory3.NativeAdExFactory;

public final class NativeAdExFactoryProvider {
    public static NativeAdExFactory getNativeAdExFactory() {
        return NativeAdExFactory.getInstance();
    }
}
