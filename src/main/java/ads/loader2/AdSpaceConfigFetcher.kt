/*
 * Posts the given params to a fixed ad-space config endpoint and suspends the caller, handing the
 * continuation to AdConfRequestCallback, so the result is whatever that callback resumes with.
 */
package ads.loader2

import app.net.HttpClient
import kotlinx.coroutines.suspendCancellableCoroutine

class AdSpaceConfigFetcher(
    private val params: Map<String, Any>,
    private val callback: AdManager,
    private val adSpace: String
) {
    suspend fun fetch(): Any? {
        return suspendCancellableCoroutine { continuation ->
            HttpClient.getInstance().postParams(
                "https://gway.adsdk.example/motion/v1/app_pkg/get_ad_space_config_v8",
                params,
                AdConfRequestCallback(continuation, callback, adSpace)
            )
        }
    }
}
