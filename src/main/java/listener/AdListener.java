/*
 * Each event carries the AdApi it concerns, and errors also carry an AdapterError. Every method
 * defaults to an empty body.
 */
package listener;

import adcore.AdapterError;
import ads.AdApi;

/**
 * The app's listener of one ad; a listener takes the events it needs.
 */
public interface AdListener {
    default void onAdLoaded(AdApi adApi) {
    }

    default void onError(AdApi adApi, AdapterError error) {
    }

    default void onAdClicked(AdApi adApi) {
    }

    default void onDisplayed(AdApi adApi) {
    }

    default void onDismissed(AdApi adApi) {
    }
}
