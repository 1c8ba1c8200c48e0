/*
 * Suspends while a float icon ad loads; a listener holding the continuation is set before loadAd,
 * so that listener can resume it.
 */
package ads.loader2

import ads.FloatIconAdWrapper
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun adLoadCoroutine(adCloseLoader: FloatIconAdWrapper) = suspendCancellableCoroutine<Boolean> { cont->
    adCloseLoader.api.data.holder.value = SuspendingErrorListener(cont)
    adCloseLoader.loadAd()
}
