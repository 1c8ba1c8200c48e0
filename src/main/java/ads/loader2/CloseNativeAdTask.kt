/*
 * Wraps the factory's coroutine-based native ad close for one activity as a task.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdFactory

class CloseNativeAdTask(
    private val factory: NativeAdFactory,
    private val activity: Activity
) {
    suspend fun execute() {
        factory.closeNativeAdWithCoroutine(activity)
    }
}
