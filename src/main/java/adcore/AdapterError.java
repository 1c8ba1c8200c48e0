/*
 * Immutable error value. Three shared constants, coded -1 to -3, cover failures raised by the
 * adapter itself; each has source 0 and an empty detail.
 */
package adcore;

/**
 * An adapter's error as the app listeners get it: code, message, the source that raised it (0:
 * the adapter itself) and the source's own detail.
 */
public class AdapterError {
    public static final AdapterError UNKNOWN = new AdapterError(-1, "unknown error", 0, "");
    /**
     * The native adapters report this when showAd is called with nothing loaded.
     */
    public static final AdapterError NOT_LOADED = new AdapterError(-2, "ad not loaded", 0, "");
    /**
     * The native adapters report this when showAd is called while an earlier show is still up.
     */
    public static final AdapterError ALREADY_SHOWING = new AdapterError(-3, "ad already showing", 0, "");

    public final int code;
    public final String message;
    public final int source;
    public final String detail;

    public AdapterError(int code, String message, int source, String detail) {
        this.code = code;
        this.message = message;
        this.source = source;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "AdapterError(code=" + code + ", message=" + message + ", source=" + source + ", detail=" + detail + ")";
    }
}
