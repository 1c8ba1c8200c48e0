/*
 * Ad shown over the whole screen, with a show call and a visibility check.
 */
package ads;

public interface FullscreenAd extends AdApi {
    boolean isShow();

    void show();
}
