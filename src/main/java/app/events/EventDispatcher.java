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

/**
 * Broadcasts each event to every EventReporter in listeners, in their insertion order.
 */
public final class EventDispatcher implements EventReporter {
    public static final Lazy logger = LazyKt.lazy(AdComponentFactory.loggerInitializer);
    public final LinkedHashMap listeners = new LinkedHashMap();

    @Override // reporting.EventReporter
    public void onEvent(String str) {
        // Arguments are checked before any listener is notified.
        Intrinsics.checkNotNull(str);
        // No exception handling here, so a listener that throws stops delivery to the listeners
        // after it.
        for (Map.Entry entry : (Set<Map.Entry>) this.listeners.entrySet()) {
            ((EventReporter) entry.getValue()).onEvent(str);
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
    public final void onEvent(String str, String str2) {
        Intrinsics.checkNotNull(str);
        Intrinsics.checkNotNull(str2);
        for (Map.Entry entry : (Set<Map.Entry>) this.listeners.entrySet()) {
            ((EventReporter) entry.getValue()).onEvent(str, str2);
        }
    }

    @Override // reporting.EventReporter
    public final void onEvent(String str, int i, String str2, int i2, String str3) {
        Intrinsics.checkNotNull(str);
        Intrinsics.checkNotNull(str2);
        Intrinsics.checkNotNull(str3);
        for (Map.Entry entry : (Set<Map.Entry>) this.listeners.entrySet()) {
            ((EventReporter) entry.getValue()).onEvent(str, i, str2, i2, str3);
        }
    }

    /**
     * Nothing to set up; the dispatcher works on whatever is in listeners.
     */
    @Override // reporting.EventReporter
    public final void init() {
    }
}
