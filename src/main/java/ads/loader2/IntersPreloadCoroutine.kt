/*
 * Preloads interstitial ads for one activity into the factory's per-activity ready cache. Entries
 * pass the caller's filter, then lose the one currently in use and any already cached, matched by
 * placement id. The rest are created and requested one at a time, and each success is added to the
 * cache. The result is the candidate list, not only the successes.
 */
package ads.loader2

import android.app.Activity
import ads.InterstitialAdWrapper
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.delay
import java.util.Collections

suspend fun preloadIntersAds(
    adEntries: AdSource,
    filter: (AdChannelGameDTO) -> Boolean,
    intersFactory: IntersAdFactory,
    hostActivity: Activity,
    loadNextMax: Int,
    nextSuccess: Boolean,
): List<AdSourceItem> {
    val autoLoadAdList = adEntries.items.filter { filter.invoke(it.dto) }
    val firstStepFiltList = autoLoadAdList.filter {
        val currentAd = intersFactory.currentWorkAdMap.get(hostActivity)
        currentAd == null || currentAd.placementId != it.dto.id
    }
    val secondStepFiltList = firstStepFiltList.filter {
        !(intersFactory.cacheReadyIntersMap.get(hostActivity)?.map { it.placementId }
            ?.contains(it.dto.id) ?: false)
    }

    // The new list is put in the map before any request, so added ads are visible to other readers
    // of cacheReadyIntersMap.
    val cachedIntersAdList = (intersFactory.cacheReadyIntersMap.get(hostActivity)) ?: Collections
        .synchronizedList(arrayListOf<InterstitialAdWrapper>())
        .also { intersFactory.cacheReadyIntersMap.put(hostActivity, it) }

    for (adEntry in secondStepFiltList) {
        val intersAdWrapper = intersFactory.createIntersAd(hostActivity, adEntry.dto)
        val isRequestSuccess = intersFactory.requestIntersAd(intersAdWrapper)
        if (isRequestSuccess) {
            cachedIntersAdList.add(intersAdWrapper)
            "广告[placementId:${intersAdWrapper.placementId}]请求成功.".dbg()
            // With loadNextMax 1 or 2 the loop stops after the first success; with 3 it stops only
            // when nextSuccess is true; any other value keeps requesting every candidate.
            if (loadNextMax == 1) break
            if (loadNextMax == 2) break
            if (loadNextMax == 3 && nextSuccess) break
        } else {
            "广告[placementId:${intersAdWrapper.placementId}]请求失败.".dbg()
        }
        // A one-second pause follows each failure and each success that does not break the loop.
        delay(1 * 1000L)
    }
    return secondStepFiltList
}
