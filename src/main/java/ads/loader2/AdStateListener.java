/*
 * Callback for an ad that fails or is closed, one method per event.
 */
package ads.loader2;

public interface AdStateListener {

    /** 失败了 */
    void onFailed();

    /** 关闭 */
    void onClosed();

}
