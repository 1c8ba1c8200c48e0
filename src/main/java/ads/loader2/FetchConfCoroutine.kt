/*
 * Fetches the ad network config for one ad type within a 10-second limit and wraps the outcome in
 * a Result instead of throwing.
 */
package ads.loader2

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.ads.manager.ObvavoAdConfSyncManager as ConfSyncProvider
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

object FetchConfCoroutine {
    suspend fun run(owner: AdManager, adType: String): Result<ObvavoAdNetworkConf> {
        // LinkedHashMap keeps the request parameters in insertion order: id, then adType.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["id"] = ConfSyncProvider.getInstance().obtainAssetsConfId()
        params["adType"] = adType
        // TimeoutCancellationException is itself a CancellationException, so its catch must come
        // before the general one, or timeouts would be rethrown.
        return try {
            withTimeout(10000L) {
                // A fetch result that is not an ObvavoAdNetworkConf fails this cast and becomes a
                // failure through the Throwable catch.
                AdSpaceConfigFetch(params, owner, adType).fetch() as ObvavoAdNetworkConf
            }.let { Result.success(it) }
        } catch (e: TimeoutCancellationException) {
            // The 10-second timeout is a failure; any other cancellation is rethrown.
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
