/*
 * Returns the factory's requestRewardVideoAd result; the reward loader calls it under a
 * five-second timeout.
 */
package ads.loader2

import ads.RewardVideoAdWrapper
import com.obvavo.ads.factory3.RewardAdFactory

suspend fun rewardRequestCoroutine(
    rewardAdFactory: RewardAdFactory,
    adLoader: RewardVideoAdWrapper
):Boolean = rewardAdFactory.requestRewardVideoAd(adLoader)
