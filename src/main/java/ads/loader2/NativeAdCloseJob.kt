/*
 * Closes the activity's native ad through the factory's coroutine close method.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.factory3.NativeAdExFactory

class NativeAdCloseJob(
    private val factory: NativeAdExFactory,
    private val activity: Activity
) {
    suspend fun run() {
        factory.closeNativeAdWithCoroutine(activity)
    }
}
