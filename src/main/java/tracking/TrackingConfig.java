package tracking;

/**
 * A tracking switch that the bridge reads before each show and click report (it does not change
 * them).
 */
public final class TrackingConfig {
    public static int flag;

    private TrackingConfig() {
    }
}
