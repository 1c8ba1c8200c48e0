/*
 * Waits the manager's configured delay and shows the helper unless the reward ad factory's
 * isWatchVideo is true, then preloads for the activity in either case.
 */
package ads.loader2

import android.app.Activity
import kotlinx.coroutines.delay

class RewardAdShowDelay(
    private val manager: AdLoadManager,
    private val activity: Activity
) {
    suspend fun run() {
        delay(manager.delayLazy.value.get())
        val isWatch = RewardAdFactoryHolder.getRewardAdFactory().isWatchVideo()
        if (!isWatch) {
            manager.showHelper(activity, null)
        }
        manager.preload(activity)
    }
}
