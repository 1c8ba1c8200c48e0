/*
 * Passes the stored activity, layout params, position, listener and ratio to
 * loadAndShowNativeAdWithCoroutine. It passes null in the style slot, which StyledNativeAdLoadTask
 * fills with an AdStyle.
 */
package ads.loader2

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.factory3.NativeAdFactory

internal class NativeAdLoadTask(
    private val factory: NativeAdFactory,
    private val activity: Activity,
    private val layoutParams: FrameLayout.LayoutParams,
    private val position: Int,
    private val listener: AdStateCallback,
    private val ratio: Float
) {
    suspend operator fun invoke() {
        // No dispatcher switch is made, so the factory call runs in the caller's context.
        factory.loadAndShowNativeAdWithCoroutine(
            activity,
            layoutParams,
            position,
            listener,
            ratio,
            null
        )
    }
}
