/*
 * After one second, clears the factory's current reward ad for the activity, then preloads a
 * reward ad with an ExcludeGamesFilter over the given list.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import kotlinx.coroutines.delay

class RewardAdPreloadTask(
    private val factory: RewardAdFactory,
    private val activity: Activity,
    private val adList: List<AdChannelGameDTO>
) {
    suspend fun execute() {
        delay(1000)
        factory.currentWorkAdMap[activity] = null
        factory.preloadRewardAd(activity, true, ExcludeGamesFilter(adList, 5))
    }
}
