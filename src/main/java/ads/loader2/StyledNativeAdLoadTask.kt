/*
 * Makes the same call as NativeAdLoadTask but passes a caller-supplied AdStyle as the last
 * argument instead of null. All other values reach the factory unchanged and in the same order.
 */
package ads.loader2

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.factory3.NativeAdFactory

internal class StyledNativeAdLoadTask(
    private val factory: NativeAdFactory,
    private val activity: Activity,
    private val layoutParams: FrameLayout.LayoutParams,
    private val position: Int,
    private val listener: AdStateCallback,
    private val ratio: Float,
    private val style: AdStyle
) {
    suspend operator fun invoke() {
        // The call runs in the caller's coroutine context, and the task discards its result.
        factory.loadAndShowNativeAdWithCoroutine(
            activity,
            layoutParams,
            position,
            listener,
            ratio,
            style
        )
    }
}
