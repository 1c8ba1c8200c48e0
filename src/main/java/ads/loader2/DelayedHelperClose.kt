/*
 * Closes the manager's helper for the activity five seconds after run starts; cancellation during
 * the wait skips the close.
 */
package ads.loader2

import android.app.Activity
import kotlinx.coroutines.delay

class DelayedHelperClose(
    private val manager: AdLoadManager,
    private val activity: Activity
) {
    suspend fun run() {
        delay(5000L)
        manager.closeHelper(activity)
    }
}
