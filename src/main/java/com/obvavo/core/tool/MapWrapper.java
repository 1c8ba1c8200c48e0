/*
 * Wraps an insertion-ordered map for building ad parameters by chained puts and reading them with
 * defaults.
 */
package com.obvavo.core.tool;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ad parameter map: string keys, any values, put in a chain and read with a default.
 */
public class MapWrapper {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static MapWrapper create() {
        return new MapWrapper();
    }

    public MapWrapper put(String key, Object value) {
        // Putting an existing key replaces its value but keeps its place in the order.
        values.put(key, value);
        return this;
    }

    /**
     * The value under key, or def when there is none (a null value counts as none).
     */
    @SuppressWarnings("unchecked")
    public <T> T opt(String key, T def) {
        Object value = values.get(key);
        // The cast is unchecked. Example: put("n", 5) then opt("n", 0) gives 5, and opt("m", 0)
        // gives 0. A value of another type surfaces only where the caller uses it.
        return value != null ? (T) value : def;
    }

    public Map<String, Object> getAll() {
        // Returns the live backing map, so changes made through it show in the wrapper.
        return values;
    }

    /**
     * Kotlin's index read, map[key].
     */
    public Object get(String key) {
        return values.get(key);
    }

    /**
     * Kotlin's index write, map[key] = value.
     */
    public void set(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
