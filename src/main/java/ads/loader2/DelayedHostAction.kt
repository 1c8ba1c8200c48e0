/*
 * Waits two seconds, then calls host.runDelayedTask with the activity; cancellation during the
 * wait skips the call.
 */
package ads.loader2

import android.app.Activity
import kotlinx.coroutines.delay

class DelayedHostAction(
    private val host: AdLoadManager,
    private val activity: Activity
) {
    suspend fun execute() {
        delay(2000L)
        host.runDelayedTask(activity)
    }
}
