/*
 * Filters the queue by the caller's constraint, then drops the channel currently shown and any
 * channels already cached. The remaining channels are loaded one by one into the per-activity
 * cache list, which is created when absent. The same filtered list is returned whether the loop
 * finishes or stops early.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdFactory
import ads.NativeAdWrapper
import kotlinx.coroutines.delay
import java.util.Collections

/**
 * 原生广告预加载协程：从符合条件、且既不在展示中也不在缓存里的广告位中依次请求广告，
 * 成功的放入 [NativeAdFactory.cacheReadyNativeMap]；每次请求之间间隔 1 秒。
 * 返回参与预加载的广告位列表。
 */
suspend fun prefetchNativeAds(
    factory: NativeAdFactory,
    activity: Activity,
    adQueue: AdSource,
    constraint: (AdChannelGameDTO) -> Boolean,
    preferredCount: Int,
): List<AdSourceItem> {
    val canUseAdSequences = adQueue.items.filter {
        constraint.invoke(it.dto)
    }

    val filteredChannelsSequences = canUseAdSequences.filter {
        val currentAd = factory.currentWorkAdMap[activity]
        currentAd == null || currentAd.getPlacementId() != it.dto.id
    }

    val uncachedChannelsSequences = filteredChannelsSequences.filter {
        val cached = factory.cacheReadyNativeMap[activity]
        val contains = cached?.map { ad -> ad.getPlacementId() }?.contains(it.dto.id) ?: false
        !contains
    }

    val cacheReady = factory.cacheReadyNativeMap[activity] ?: Collections.synchronizedList(mutableListOf<NativeAdWrapper>()).also {
        factory.cacheReadyNativeMap[activity] = it
    }

    for (task in uncachedChannelsSequences) {
        val adChannel = task.dto
        val nativeAd = factory.createNativeAd(activity, adChannel)
        val loadSuccess = factory.requestNativeAd(nativeAd)
        if (loadSuccess) {
            cacheReady.add(nativeAd)
            nativeAd.getPlacementId()
            // With preferredCount 1 or 2, the first successful load ends prefetching; any other
            // value loads every uncached channel.
            if (preferredCount == 1 || preferredCount == 2) {
                return uncachedChannelsSequences
            }
        } else {
            nativeAd.getPlacementId()
        }
        // The delay also runs after failures, so three channels take at least three seconds when
        // none ends the loop early.
        delay(1000)
    }

    return uncachedChannelsSequences
}
