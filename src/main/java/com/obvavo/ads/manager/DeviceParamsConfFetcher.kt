/*
 * Builds a request from the assets config id and the device id, then runs the ad space config
 * request under a 10-second timeout and wraps the outcome in a Result.
 */
package com.obvavo.ads.manager

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.core.component.GameCoreActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class DeviceParamsConfFetcher(private val syncManager: ObvavoAdConfSyncManager) {

    suspend fun fetch(): Result<ObvavoAdNetworkConf> {
        val requestParams = buildRequestParams()
        return try {
            Result.success(withTimeout(10000L) {
                AdSpaceConfigRequest(requestParams).request()
            })
        } catch (e: TimeoutCancellationException) {
            // Caught before the general handler because a timeout is itself a cancellation
            // exception, and the general handler would otherwise rethrow it.
            Result.failure(e)
        } catch (e: Throwable) {
            // 取消异常继续向上抛出
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }

    private suspend fun buildRequestParams(): MutableMap<String, String> {
        val params = mutableMapOf<String, String>()
        params["id"] = syncManager.obtainAssetsConfId()

        // Falls back to -1 when no unique id is available.
        val deviceId = GameCoreActivity.awaitUniqueId() ?: "-1"
        params["deviceId"] = deviceId

        return params
    }
}
