/*
 * Static accessor that returns the shared NativeAdFactory from its getInstance.
 */
package ads.loader2;

import com.obvavo.ads.factory3.NativeAdFactory;

public final class NativeAdFactoryProvider {
    public static NativeAdFactory getNativeAdFactory() {
        return NativeAdFactory.getInstance();
    }
}
