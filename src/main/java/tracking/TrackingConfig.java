/*
 * A single process-wide static int, zero until some code assigns it.
 */
package tracking;

/**
 * The tracking flag the bridge reads before a show or click report.
 */
public final class TrackingConfig {
    public static int flag;

    private TrackingConfig() {
    }
}
