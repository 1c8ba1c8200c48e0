/*
 * Posts the given params over HTTP and suspends the calling coroutine; fetch returns whatever
 * value the continuation passed to ExtraConfCallback is resumed with.
 */
package ads.loader2

import app.net.HttpClient
import kotlinx.coroutines.suspendCancellableCoroutine

class AdSpaceConfigFetch(
    private val params: Map<String, Any?>,
    private val owner: AdManager,
    private val placementId: String
) {
    suspend fun fetch(): Any? = suspendCancellableCoroutine { cont ->
        HttpClient.getInstance().postParams(
            "https://gateway.example/motion/v1/app_pkg/get_ad_space_config_v6",
            params,
            ExtraConfCallback(cont, owner, placementId)
        )
    }
}
