/*
 * Loads float icon ads for one activity, skipping channels that fail the filter, match the
 * currently shown placement or are already cached. Each successful load is appended to the
 * preloader's per-activity cache, and loads run one at a time with a one-second pause after each
 * attempt.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Collections
import ads.FloatIconAdWrapper

class AdLoopTask(
    private val source: AdSource,
    private val filter: (AdChannelGameDTO) -> Boolean,
    private val manager: FloatAdPreloader,
    private val activity: Activity,
    private val mode: Int
) {
    suspend fun execute(): List<AdSourceItem> {
        val ads = source.items.filter { filter(it.dto) }
        val notShowing = ads.filter {
            val current = manager.currentWorkAdMap[activity]
            current == null || current.placementId != it.dto.id
        }
        val notCached = notShowing.filter {
            val cacheList = manager.adCache[activity]
            // A missing cache list counts as no cached ids.
            val ids = cacheList?.map { ad -> ad.placementId } ?: emptyList()
            !ids.contains(it.dto.id)
        }

        var floatAdList = manager.adCache[activity]
        if (floatAdList == null) {
            // The new list is stored in the preloader's map before any load, so later runs and
            // readers share it.
            floatAdList = Collections.synchronizedList(mutableListOf())
            manager.adCache[activity] = floatAdList
        }

        for (channel in notCached.map { it.dto }) {
            val ad = withContext(Dispatchers.Main) { FloatIconAdWrapper(activity, manager.createTargetAdParams(channel)) }
            if (withContext(Dispatchers.Main) { RunOnMainCoroutine.run(ad) }) {
                floatAdList.add(ad)
                // Modes 1 and 2 stop after the first success, but the full candidate list is still
                // returned, not only the loaded ads.
                if (mode == 1 || mode == 2) return notCached
            }
            delay(1000)
        }
        return notCached
    }
}
