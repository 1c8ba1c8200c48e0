/*
 * Passes each reporting event on to every EventReporter stored as a value in listeners, visiting
 * them in the map's insertion order. Each overload checks its reference arguments for null before
 * any listener runs, then forwards the same arguments unchanged, and init does nothing. With no
 * listeners registered, every call does nothing after the checks.
 */
package app.events;

import com.obvavo.core.tool.MapWrapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import ads.loader2.AdComponentFactory;
import reporting.EventReporter;

public final class EventDispatcher implements EventReporter {
    public static final Lazy logger = LazyKt.lazy(AdComponentFactory.LOGGER_INITIALIZER);
    /**
     * Keys are never read here, and every value must be an EventReporter or dispatch fails with a
     * ClassCastException. Adding or removing entries from inside a listener during dispatch makes
     * the iterator throw ConcurrentModificationException.
     */
    public final LinkedHashMap listeners = new LinkedHashMap();

    @Override // reporting.EventReporter
    public void onEvent(String event) {
        Intrinsics.checkNotNull(event);
        for (Map.Entry entry : (Set<Map.Entry>) this.listeners.entrySet()) {
            ((EventReporter) entry.getValue()).onEvent(event);
        }
    }

    @Override // reporting.EventReporter
    public final void onEventObject(String eventID, MapWrapper event) {
        Intrinsics.checkNotNull(eventID);
        Intrinsics.checkNotNull(event);
        Objects.toString(event.getAll());
        for (Map.Entry entry : (Set<Map.Entry>) this.listeners.entrySet()) {
            ((EventReporter) entry.getValue()).onEventObject(eventID, event);
        }
    }

    @Override // reporting.EventReporter
    public final void onEvent(String event, String value) {
        Intrinsics.checkNotNull(event);
        Intrinsics.checkNotNull(value);
        for (Map.Entry entry : (Set<Map.Entry>) this.listeners.entrySet()) {
            ((EventReporter) entry.getValue()).onEvent(event, value);
        }
    }

    @Override // reporting.EventReporter
    public final void onEvent(String event, int code, String message, int source, String detail) {
        Intrinsics.checkNotNull(event);
        Intrinsics.checkNotNull(message);
        Intrinsics.checkNotNull(detail);
        for (Map.Entry entry : (Set<Map.Entry>) this.listeners.entrySet()) {
            ((EventReporter) entry.getValue()).onEvent(event, code, message, source, detail);
        }
    }

    @Override // reporting.EventReporter
    public final void init() {
    }
}
