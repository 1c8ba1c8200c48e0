package analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics SDK the events are sent to (an analytics service): it keeps every
 * event it is sent, in order, so that they can be read back.
 */
public final class AnalyticsSdk {
    /**
     * One event as the SDK got it.
     */
    public static final class Event {
        public final String name;
        public final Map<String, Object> properties;

        Event(String name, Map<String, Object> properties) {
            this.name = name;
            this.properties = properties;
        }

        @Override
        public String toString() {
            return name + properties;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();

    private AnalyticsSdk() {
    }

    public static synchronized void track(String name, Map<String, Object> properties) {
        EVENTS.add(new Event(name, Collections.unmodifiableMap(new LinkedHashMap<>(properties))));
    }

    public static synchronized List<Event> events() {
        return new ArrayList<>(EVENTS);
    }

    public static synchronized void clear() {
        EVENTS.clear();
    }
}
