/*
 * Waits delayMillis, then asks the host to show an ad; cancellation during the delay skips the
 * show.
 */
package ads.loader2

import android.app.Activity
import kotlinx.coroutines.delay

class DelayedShowAction(
    private val delayMillis: Long,
    private val host: AdLoadManager,
    private val activity: Activity
) {
    suspend fun execute() {
        delay(delayMillis)
        host.showAd(activity)
    }
}
