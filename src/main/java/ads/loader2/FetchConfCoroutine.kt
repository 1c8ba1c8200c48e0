package ads.loader2

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import conf.ConfSyncProvider
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeout

object FetchConfCoroutine {
    suspend fun run(owner: AdManager, adType: String): Result<ObvavoAdNetworkConf> {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["id"] = ConfSyncProvider.getInstance().obtainAssetsConfId()
        params["adType"] = adType
        return try {
            withTimeout(10000L) {
                AdSpaceConfigFetch.run(params, owner, adType)
            }.let { Result.success(it) }
        } catch (e: CancellationException) {
            // withTimeout signals its 10-second timeout with a CancellationException, so a timeout
            // is rethrown here rather than returned as a failure.
            throw e
        } catch (e: Throwable) {
            // Every other error becomes a failed Result.
            Result.failure(e)
        }
    }
}
