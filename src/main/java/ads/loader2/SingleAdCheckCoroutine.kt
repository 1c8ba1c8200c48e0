/*
 * Turns a callback-based ad load into a suspending Boolean result.
 */
package ads.loader2

import ads.AdApi
import ads.NativeAdWrapper
import ads.NativeIconAdWrapper
import ads.ObvavoAdsProvider
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** 加载单个广告并挂起等待结果；广告位处于冷却期时直接返回 false。 */
internal suspend fun checkSingleAd(
    callback: AdStateListener?,
    ad: AdApi,
): Boolean = suspendCancellableCoroutine { cont ->
    val ads = ObvavoAdsProvider.getInstance()
    if (ads.checkSingleAdInCD(ad.adType, ad.placementId!!)) {
        cont.resume(false)
        return@suspendCancellableCoroutine
    }
    ((ad as? NativeIconAdWrapper)?.api?.data ?: (ad as NativeAdWrapper).api.data).holder.value = NativeAdLoadCallback(callback, cont)
    ad.loadAd()
}
