/*
 * Finds and shows one interstitial for an activity, walking the ad queue until an ad matching the
 * requested type and style loads. A cached, already loaded wrapper is used at once; otherwise a
 * fresh one is requested. A shown ad gets an IntersAdListener holding the callback, and onFailed
 * fires when nothing was shown.
 */
package ads.loader2

import android.app.Activity
import ads.InterstitialAdWrapper
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.withTimeoutOrNull

suspend fun loadInterstitialAds(
    factory: IntersAdFactory,
    adQueue: AdSource,
    adType: AdType?,
    adStyle: AdStyle?,
    activity: Activity,
    callback: AdDisplayListener?
) {
    // A call made while another load is running returns at once and does not invoke the callback.
    if (factory.isLoadingFlag.get()) return
    factory.isLoadingFlag.set(true)
    try {
    var adConfig: AdChannelGameDTO? = null
    val requestedAds = arrayListOf<AdChannelGameDTO>()
    // The queue size is read once, before any ad is tried
    val adCount = adQueue.size()
    var loadResult: Boolean = false
    var intersAdWrapper: InterstitialAdWrapper? = null
    // The loop ends when every counted ad is in requestedAds, when next() returns null, or after a
    // show.
    while (requestedAds.size != adCount && (adQueue.next().also {
            adConfig = it
        } != null)) {
        if (requestedAds.contains(adConfig)) {
            continue
        }
        val currentAdStyle = AdStyle.positionById(adConfig?.adStyle, AdStyle.MULTI_STYLE)
        // Mismatched ads are recorded as requested so they count toward adCount and the loop can
        // finish.
        if (adType != null && adConfig?.adType != adType.adType) {
            if (!requestedAds.contains(adConfig)) {
                requestedAds.add(adConfig!!)
            }
            continue
        }
        if (adStyle != null && currentAdStyle != adStyle && !requestedAds.contains(adConfig)) {
            requestedAds.add(adConfig!!)
            continue
        }
        intersAdWrapper = factory.cacheReadyIntersMap.get(activity)
            ?.find { it.placementId == adConfig!!.id }
        // An unloaded cached wrapper is dropped from the cache and replaced by a new one.
        if (intersAdWrapper == null || !intersAdWrapper!!.isLoaded()) {
            if (intersAdWrapper != null) {
                factory.cacheReadyIntersMap.get(activity)?.remove(intersAdWrapper!!)
            }
            intersAdWrapper = factory.createIntersAd(activity, adConfig!!)
        }
        factory.currentWorkAdMap.put(activity, intersAdWrapper!!)
        if (intersAdWrapper?.isLoaded() == true) {
            "广告[placementId:${intersAdWrapper?.placementId}]|已填充过,立即显示.".dbg()
            loadResult = true
        } else {
            // The request is limited to 5000 ms; a timeout gives null, which counts as failure.
            var onceLoadResult: Boolean? = withTimeoutOrNull(5 * 1000L) {
                "广告[placementId:${intersAdWrapper?.placementId}]|开始启动严格审核,请求广告.".dbg()
                return@withTimeoutOrNull RequestIntersAdCoroutine.run(factory, intersAdWrapper!!)
            }
            loadResult = onceLoadResult ?: false
        }
        if (loadResult) {
            "广告[placementId:${intersAdWrapper?.placementId}]|填充广告,显示使用流程启动.".dbg()
            intersAdWrapper?.api?.data?.holder?.value =
                IntersAdListener(factory, adConfig!!, callback, intersAdWrapper!!, activity, requestedAds)
            intersAdWrapper?.show()
            factory.lastShowTimeStamp.set(System.currentTimeMillis())
            break
        } else {
            // On failure the ad is removed, the current slot is cleared, and the ad is marked as
            // requested.
            factory.removeUsedAd(adConfig!!)
            factory.currentWorkAdMap.put(activity, null)
            requestedAds.add(adConfig!!)
            continue
        }
    }
    // The slot is null only when the loop ended without showing an ad.
    if (factory.currentWorkAdMap.get(activity) == null) {
        callback?.onFailed()
    }
    } finally {
        // Cleared also when the load is cancelled or throws, so later loads can run.
        factory.isLoadingFlag.set(false)
    }
}
