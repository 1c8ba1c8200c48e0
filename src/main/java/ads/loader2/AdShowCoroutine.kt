/*
 * Cancels the owner's current job, then shows the native icon ad stored for the given activity on
 * the main thread; if none is stored, it does nothing further.
 */
package ads.loader2

import android.app.Activity
import ads.NativeIconAdWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AdShowCoroutine {
    suspend fun run(owner: AdLoadManager, activity: Activity) {
        owner.job?.cancel()
        val nativeIconAdWrapper = owner.currentWorkAdMap[activity]
        if (nativeIconAdWrapper != null) {
            withContext(Dispatchers.Main) {
                (nativeIconAdWrapper as NativeIconAdWrapper).show()
            }
        }
    }
}
