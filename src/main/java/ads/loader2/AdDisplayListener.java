/*
 * Callbacks for an ad's display lifecycle: closed, displayed or failed.
 */
package ads.loader2;

public interface AdDisplayListener {
    void onClosed();

    void onDisplayed();

    void onFailed();
}
