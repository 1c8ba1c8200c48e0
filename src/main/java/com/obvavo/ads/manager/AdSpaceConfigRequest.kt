/*
 * Posts the caller's parameters to a fixed endpoint and suspends until the reply arrives.
 * AdConfRequestCallback receives the continuation and the ad space manager, and it decides when
 * the caller resumes and with what config.
 */
package com.obvavo.ads.manager

import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import app.net.HttpClient
import ads.loader2.AdConfRequestCallback
import cn.gravity.android.Managers
import kotlinx.coroutines.suspendCancellableCoroutine

class AdSpaceConfigRequest(private val params: Map<String, String>) {

    companion object {
        /**
         * Each request posts to this one endpoint; only the params differ between calls.
         */
        private const val URL = "https://gateway.example/motion/v1/app_pkg/get_ad_space_config"
    }

    /**
     * Bridges the callback-based POST to a coroutine, resuming only when AdConfRequestCallback resumes
     * cont.
     */
    suspend fun request(): ObvavoAdNetworkConf = suspendCancellableCoroutine { cont ->
        HttpClient.getInstance().postParams(
            URL,
            params,
            AdConfRequestCallback(cont, Managers.adSpaceManager(), "")
        )
    }
}
