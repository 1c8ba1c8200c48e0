/*
 * Native ad that can be shown, hidden and asked whether it is visible.
 */
package ads;

public interface NativeAd extends AdApi {
    void hide();

    void show();

    boolean isShow();
}
