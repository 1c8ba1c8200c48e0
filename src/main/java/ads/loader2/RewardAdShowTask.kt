/*
 * Calls loadAndShowRewardAdWithCoroutine with the activity and RewardListener, suspending on the
 * caller's dispatcher until it returns.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.factory3.RewardAdFactory

internal class RewardAdShowTask(
    private val factory: RewardAdFactory,
    private val activity: Activity,
    private val callback: RewardListener
) {
    suspend operator fun invoke() {
        factory.loadAndShowRewardAdWithCoroutine(activity, callback)
    }
}
