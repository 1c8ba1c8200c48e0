/*
 * Turns an interstitial load into a suspending call that yields a Boolean.
 */
package ads.loader2

import com.obvavo.ads.ObvavoAds
import ads.InterstitialAdWrapper
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AdLoadAwaiter(
    private val adRequest: InterstitialAdWrapper
) {
    suspend fun await(): Boolean = suspendCancellableCoroutine { cont ->
        // 检查冷却时间
        if (ObvavoAds.getInstance().checkSingleAdInCD(
                type = adRequest.adType,
                id = adRequest.placementId!!
            )
        ) {
            // A placement in cooldown resolves to false without loading anything.
            cont.resume(false)
            return@suspendCancellableCoroutine
        }

        // 设置加载监听器
        adRequest.api.data.holder.value = SuspendingInterstitialListener(cont)
        // The listener holding the continuation is set before loadAd, so it is in place when load
        // callbacks arrive.
        adRequest.loadAd()
    }
}
