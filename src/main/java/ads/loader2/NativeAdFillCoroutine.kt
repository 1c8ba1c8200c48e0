/*
 * Walks the queue until one native ad is shown, the scope is cancelled or every channel has been
 * skipped. Each ad being tried is recorded in currentWorkAdMap. A failed ad is removed from the
 * factory, cleared from that map and skipped, so an empty entry at the end means nothing is
 * showing.
 */
package ads.loader2

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 原生广告填充协程：按队列依次尝试广告位，优先复用已加载的缓存，加载成功即展示；
 * 结束时若当前没有工作中的广告则回调 onFailed。
 */
suspend fun fillNativeAds(
    factory: NativeAdFactory,
    activity: Activity,
    adQueue: AdSource,
    style: AdStyle?,
    params: FrameLayout.LayoutParams,
    layerCount: Int,
    contentProportion: Float,
    listener: AdShowEventListener?,
    scope: CoroutineScope,
) {
    // Any ad already showing for this activity is closed first, so the new one replaces it.
    if (factory.nativeIsShow(activity)) {
        factory.closeNativeAdWithCoroutine(activity)
    }

    val skipList = mutableListOf<AdChannelGameDTO>()
    val totalAmount = adQueue.size()

    // The loop stops once skipList holds as many entries as the queue, or when next() returns
    // null.
    while (scope.isActive && skipList.size != totalAmount) {
        val todoAdChannel = adQueue.`next`() ?: break

        if (skipList.contains(todoAdChannel)) continue

        val thisAdStyle = AdStyle.positionById(todoAdChannel.adStyle, AdStyle.V21)
        // When a style is requested, channels of any other style are skipped for the rest of this
        // run.
        if (style != null && thisAdStyle != style && !skipList.contains(todoAdChannel)) {
            skipList.add(todoAdChannel)
            continue
        }

        // 优先复用缓存中同一广告位的广告；未加载的缓存先移除，再新建请求
        var nativeAdWrapper = factory.cacheReadyNativeMap[activity]
            ?.firstOrNull { it.getPlacementId() == todoAdChannel.id }
        if (nativeAdWrapper != null && !nativeAdWrapper.isLoaded()) {
            factory.cacheReadyNativeMap[activity]?.remove(nativeAdWrapper)
            nativeAdWrapper = null
        }
        nativeAdWrapper ?: run {
            nativeAdWrapper = factory.createNativeAd(activity, todoAdChannel)
        }

        val nativeAd = nativeAdWrapper!!
        factory.currentWorkAdMap[activity] = nativeAd

        val isCachedLoaded = nativeAd.isLoaded()
        val success = if (isCachedLoaded) {
            nativeAd.getPlacementId()
            true
        } else {
            // A cached, loaded ad counts as success at once. A fresh request gets 5000 ms, and a
            // timeout yields null, which is treated as failure.
            withTimeoutOrNull(5000) {
                factory.requestNativeAd(nativeAd)
            }
        } ?: false

        // If the scope is cancelled during the request, the loop ends with the work entry still
        // set, so onFailed is not called.
        if (!scope.isActive) break

        if (success) {
            val showAdConfig = nativeAd.getNativeAd()
            showAdConfig.layoutParams = params
            showAdConfig.holder.value = NativeAdShowListener(
                factory, todoAdChannel, activity, nativeAd, listener, skipList
            )
            nativeAd.show()
            factory.lastShowTimeStamp.set(System.currentTimeMillis())
            break
        } else {
            factory.removeUsedAd(todoAdChannel)
            factory.currentWorkAdMap[activity] = null
            skipList.add(todoAdChannel)
        }
    }

    if (factory.currentWorkAdMap[activity] == null) {
        listener?.onFailed()
    }
}
