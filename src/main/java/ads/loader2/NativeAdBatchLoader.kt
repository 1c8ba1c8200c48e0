/*
 * Narrows an ad source to candidates and requests a native ad for each in turn, caching successes
 * per activity. A candidate must pass the caller's filter, differ from the activity's current
 * working ad and not already be cached.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdExFactory
import java.util.Collections
import kotlinx.coroutines.delay

class NativeAdBatchLoader(
    private val source: AdSource,
    private val filter: (AdChannelGameDTO) -> Boolean,
    private val factory: NativeAdExFactory,
    private val activity: Activity,
    private val maxCount: Int
) {
    suspend fun load(): List<AdSourceItem> {
        val filtered = source.items.filter {
            filter.invoke(it.dto)
        }
        val excludeCurrent = filtered.filter {
            val placementId = it.dto.id
            val current = factory.currentWorkAdMap[activity]
            !(current != null && current.placementId == placementId)
        }
        val noDuplicates = excludeCurrent.filter {
            val placementId = it.dto.id
            val cached = factory.cacheReadyNativeMap[activity]
            !(cached?.any { wrapper -> wrapper.placementId == placementId } ?: false)
        }
        // The list is created on demand, so a first load still has a list for successful ads.
        val cacheList = factory.cacheReadyNativeMap.getOrPut(activity) {
            Collections.synchronizedList(mutableListOf())
        }
        for (item in noDuplicates) {
            val adGame = item.dto
            val wrapper = factory.createNativeAd(activity, adGame)
            val success = factory.requestNativeAd(wrapper)
            if (success) {
                cacheList.add(wrapper)
                // With maxCount 1 or 2, the loop stops at the first success; any other value tries
                // every candidate, pausing one second after each.
                if (maxCount == 1 || maxCount == 2) break
            }
            delay(1000L)
        }
        // Returns every candidate, including ones whose request failed.
        return noDuplicates
    }
}
