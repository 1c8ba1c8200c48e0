/*
 * Turns one reward ad show into a single Boolean outcome for the caller. The reward state lives in
 * a BooleanRef the caller passes in, so the caller can read it afterwards. A failed show and a
 * close clear the factory's isWatchingVideo flag; a reward and an error leave it as it is.
 */
package ads.loader2

import com.obvavo.ads.AdType
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import ads.AdApi
import adcore.AdapterError
import kotlin.jvm.internal.Ref

class RewardAdShowListener(
    private val factory: RewardAdFactory,
    private val channel: AdChannelGameDTO,
    private val callback: (Boolean) -> Unit,
    private val rewarded: Ref.BooleanRef
) : RewardAdListener() {

    /**
     * Reports the recorded reward state, so a show that fails after a reward still yields true.
     */
    override fun onShowFailed(ad: AdApi, adError: AdapterError) {
        factory.isWatchingVideo.set(false)
        callback(rewarded.element)
    }

    override fun onAdClosed(ad: AdApi) {
        factory.isWatchingVideo.set(false)
        // Only reports failure without a reward; onRewardEarned has already reported success.
        if (!rewarded.element) {
            callback(false)
        }
    }

    override fun onRewardEarned(ad: AdApi) {
        super.onRewardEarned(ad)
        // Set before the callback, so a close that follows sends no false and a failed show that
        // follows reports true.
        rewarded.element = true
        callback(true)
    }

    override fun onError(ad: AdApi, adError: AdapterError) {
        super.onError(ad, adError)
        // Drops the failed channel and records it for cooldown; channel.id must be non-null.
        factory.removeUsedAd(channel)
        ObvavoAds.getInstance().checkSingleAdInCD(
            type = AdType.positionByType(channel.adType, AdType.FAILED_AD),
            id = channel.id!!,
            autoRecord = true
        )
    }
}
