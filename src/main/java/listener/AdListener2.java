/*
 * Extends AdListener with two more events that are empty by default, so it fits anywhere an
 * AdListener is expected.
 */
package listener;

import ads.AdApi;

/**
 * The native formats' listener: also the impression and the native close.
 */
public interface AdListener2 extends AdListener {
    default void onAdImpression(AdApi adApi) {
    }

    default void onNativeAdEvent(AdApi adApi) {
    }
}
