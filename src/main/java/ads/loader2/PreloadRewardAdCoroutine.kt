/*
 * Suspending wrapper that calls the factory's preloadRewardAd for the activity, with false as its
 * flag and the given filter over config entries.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory

object PreloadRewardAdCoroutine {
    suspend fun run(owner: RewardAdFactory, activity: Activity, str: (AdChannelGameDTO) -> Boolean) {
        owner.preloadRewardAd(activity, false, str)
    }
}
