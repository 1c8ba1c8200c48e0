/*
 * Fetches the network config with the app's package, version and new-version flag, applies it when
 * the checks pass, waits, then calls startSync again so the cycle repeats.
 */
package com.obvavo.ads.manager

import android.content.Context
import ads.ObvavoAdsProvider
import ads.loader2.EnvChecker
import kotlinx.coroutines.delay

class PeriodicConfSync(
    private val context: Context,
    private val syncManager: ObvavoAdConfSyncManager
) {

    suspend fun sync() {
        val packageName = context.packageName
        // Falls back to 1.0.0 when the version name lookup fails.
        val versionName = ObvavoAdConfSyncManager.getVersionName(context).getOrDefault("1.0.0")
        val isNewVersion = syncManager.obtainIsNewVersion()

        val netConfResult = syncManager.asyncNetConf(packageName, versionName, isNewVersion)

        val isConfSuccess = netConfResult.isSuccess
        // A fetched config waits five minutes, whether it was applied or skipped; a failed fetch
        // retries after one minute.
        val delayMs: Long = if (isConfSuccess) {
            val netConf = netConfResult.getOrThrow()
            if (EnvChecker.checkEnvironment(netConf)) {
                300000L
            } else {
                val checkDelayResult = syncManager.checkDelayApplayConf(netConf.data.controls!!)
                if (checkDelayResult) {
                    300000L
                } else {
                    syncManager.updateCacheAdControls(netConf.data.controls)
                    syncManager.updateCacheAdConf(netConf.data.adConfig)
                    syncManager.updateConfSourceTag(3)

                    ObvavoAdsProvider.getInstance().refreshNetConf()
                    300000L
                }
            }
        } else {
            60000L
        }

        delay(delayMs)
        // Runs only after the suspending delay, so cancelling the coroutine during the wait stops
        // the next cycle.
        syncManager.startSync(context)
    }
}
