/*
 * One class serves three roles, set by the constructor that built it. The map constructors fill
 * values, the raw-ad constructor keeps a Function in payload, and the owner constructor also sets
 * kind. Reads and writes of values lock on the map itself, so threads sharing one proxy never
 * interleave inside a map operation.
 */
package proxy;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The bridge's untyped handle: a key/value store (request parameters, error fields), the raw ad of
 * the platform driven by named calls, or an owner that pairs a listener (payload) with its kind.
 */
public final class AdProxy {
    public final Object payload;
    public final int kind;
    public final HashMap values;

    public AdProxy(int capacity) {
        this(null, 0, new HashMap(capacity));
    }

    public AdProxy(Map map) {
        // The entries are copied, so later changes to the caller's map are not seen. new
        // AdProxy(null) picks this most specific overload and gives an empty store.
        this(null, 0, map == null ? new HashMap() : new HashMap(map));
    }

    public AdProxy(Object raw) {
        this(raw, 0, new HashMap());
    }

    public AdProxy(Object payload, int kind) {
        this(payload, kind, new HashMap());
    }

    private AdProxy(Object payload, int kind, HashMap values) {
        this.payload = payload;
        this.kind = kind;
        this.values = values;
    }

    /** args = {method name, arguments...}, answered by the platform's raw ad. */
    public Object invoke(Object[] args) {
        // payload must be a Function, as given to the raw-ad constructor; for any other payload
        // the cast throws.
        return ((Function) payload).apply(args);
    }

    public AdProxy put(String key, Object value) {
        synchronized (values) {
            values.put(key, value);
        }
        return this;
    }

    public String getDataValue(String key, String defaultValue) {
        Object value;
        synchronized (values) {
            value = values.get(key);
        }
        // A stored Integer 7 comes back as "7"; a missing key or a null value gives defaultValue.
        return value == null ? defaultValue : value.toString();
    }
}
