/*
 * Static helper that invokes the consumer stored in a holder slot with an event code and the ad.
 * An empty slot drops the event without queuing it. A slot holding anything other than a Function2
 * fails with a ClassCastException.
 */
package adcore;

import ads.AdApi;
import kotlin.jvm.functions.Function2;
import valueholder.AdHolder;

/**
 * Posts an adapter's event (1 failed, 2 loaded, 3 shown, 4 clicked, 5 closed) to the consumer in
 * the session's slot, which takes the code and the ad.
 */
public final class AdEvents {
    private AdEvents() {
    }

    @SuppressWarnings("unchecked")
    public static void post(int code, AdApi ad, AdHolder readyListeners) {
        Object consumer = readyListeners.value;
        if (consumer != null) {
            ((Function2<Object, Object, Object>) consumer).invoke(code, ad);
        }
    }
}
