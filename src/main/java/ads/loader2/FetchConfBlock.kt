/*
 * Builds the request from the assets config id and the ad type, and runs AdSpaceConfigFetcher
 * under a 10 s limit. Every outcome except an outside cancellation comes back as a Result, so
 * callers never get an exception from this call.
 */
package ads.loader2

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * The per-type fetch of the ad-space config (get_ad_space_config_v8, accepted when it carries data):
 * a failure or a 10 s timeout comes back as a failed Result.
 */
object FetchConfBlock {
    suspend fun run(owner: AdManager, adType: String): Result<ObvavoAdNetworkConf> {
        // LinkedHashMap keeps id before adType in the request.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["id"] = ObvavoAdConfSyncManager.getInstance().obtainAssetsConfId()
        params["adType"] = adType
        return try {
            Result.success(withTimeout(10000L) {
                // A result of another type throws ClassCastException, which the Throwable branch
                // turns into a failure.
                AdSpaceConfigFetcher(params, owner, adType).fetch() as ObvavoAdNetworkConf
            })
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            // Any other cancellation is rethrown so that cancelling the caller still cancels this
            // call.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
