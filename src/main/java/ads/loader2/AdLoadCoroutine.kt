package ads.loader2

import ads.FloatIconAdWrapper
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The listener is installed before loadAd so no load callback is missed.
 */
suspend fun adLoadCoroutine(adCloseLoader: FloatIconAdWrapper) = suspendCancellableCoroutine<Unit> { cont->
    adCloseLoader.adShowOptions.listenerHolder.listener = SuspendingErrorListener(cont)
    adCloseLoader.loadAd()
}
