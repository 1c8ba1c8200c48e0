/*
 * Runs adLoadCoroutine for the float icon ad on the main dispatcher and returns its Boolean
 * result.
 */
package ads.loader2

import ads.FloatIconAdWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RunOnMainCoroutine {
    suspend fun run(ad: FloatIconAdWrapper): Boolean {
        return withContext(Dispatchers.Main) {
            adLoadCoroutine(ad)
        }
    }
}
