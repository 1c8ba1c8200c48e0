package ads.loader2;

/**
 * Single callback that takes no arguments, for reporting that a load failed.
 */
public interface LoadFailedCallback {
    void onFailed();
}
