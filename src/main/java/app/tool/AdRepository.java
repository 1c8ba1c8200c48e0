/*
 * A single process-wide raw ConcurrentHashMap, created when the class loads; the private
 * constructor prevents instances.
 */
package app.tool;

import java.util.concurrent.ConcurrentHashMap;

/** The shared map of entries that ResultForwarder's error path reads. */
public final class AdRepository {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();

    private AdRepository() {
    }
}
