/*
 * Preloads reward video ads into the factory's ready list for the activity. It skips filtered-out
 * ads, the ad currently in work and ads already cached. Requests run one by one with a one-second
 * delay after each. The returned list holds all filtered candidates, not only those that loaded.
 */
package ads.loader2

import android.app.Activity
import ads.RewardVideoAdWrapper
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import java.util.Collections
import kotlinx.coroutines.delay

class RewardPreloadJob(
    private val source: AdSource,
    private val filter: (AdChannelGameDTO) -> Boolean,
    private val rewardFactory: RewardAdFactory,
    private val activity: Activity,
    private val loadLimit: Int,
    private val loopFlag: Boolean
) {
    suspend fun run(): List<Any> {
        val candidates = source.items.filter { filter.invoke(it.dto) }

        // Remove those that currently work or are already cached ready
        val notWorking = candidates.filter { item ->
            val curr = rewardFactory.currentWorkAdMap[activity] as RewardVideoAdWrapper?
            if (curr != null) curr.getPlacementId() != item.dto.id else true
        }
        val filtered = notWorking.filter { item ->
            val readyAds = rewardFactory.cacheReadyRewardMap[activity]
            val contains = readyAds?.map { it.getPlacementId() }?.contains(item.dto.id) ?: false
            !contains
        }

        // When the activity has no ready list yet, a synchronized list is created and stored in
        // the map.
        val ready = rewardFactory.cacheReadyRewardMap[activity]
            ?: Collections.synchronizedList(ArrayList<RewardVideoAdWrapper>()).also {
                rewardFactory.cacheReadyRewardMap[activity] = it
            }

        for (item in filtered) {
            val ch = item.dto
            val wrapper = rewardFactory.createRewardVideoAd(activity, ch)
            val ok = rewardFactory.requestRewardVideoAd(wrapper)
            if (ok) {
                ready.add(wrapper)
                // Because && binds tighter than ||, the first success ends the run when loadLimit
                // is 1 or 2, or when it is 3 with loopFlag set. With loadLimit 3 and loopFlag
                // false, every filtered ad is requested.
                if (loadLimit == 1 || loadLimit == 2 || loadLimit == 3 && loopFlag) return filtered
            }
            delay(1_000)
        }
        return filtered
    }
}
