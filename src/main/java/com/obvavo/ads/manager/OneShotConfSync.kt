/*
 * Fetches the network config once and reports through the callback whether it was applied: false
 * on fetch failure, an environment check hit or a delayed apply, and true after the caches update.
 */
package com.obvavo.ads.manager

import ads.ObvavoAdsProvider
import ads.loader2.EnvChecker

class OneShotConfSync(
    private val syncManager: ObvavoAdConfSyncManager,
    private val callback: (Boolean) -> Unit
) {

    suspend fun sync() {
        val netConfResult = syncManager.asyncNetConf("", "", 0)
        if (netConfResult.isSuccess) {
            val netConf = netConfResult.getOrThrow()
            if (EnvChecker.checkEnvironment(netConf)) {
                callback.invoke(false)
                return
            }
            val checkDelayResult = syncManager.checkDelayApplayConf(netConf.data.controls!!)
            if (checkDelayResult) {
                callback.invoke(false)
                return
            }

            syncManager.updateCacheAdControls(netConf.data.controls)
            syncManager.updateCacheAdConf(netConf.data.adConfig)
            // The controls, the ad config and source tag 3 are all set before the provider
            // refresh.
            syncManager.updateConfSourceTag(3)

            ObvavoAdsProvider.getInstance().refreshNetConf()

            callback.invoke(true)
        }
        // Failure path; the success branch above has already reported, so each result invokes the
        // callback once.
        netConfResult.onFailure {
            callback.invoke(false)
        }
    }
}
