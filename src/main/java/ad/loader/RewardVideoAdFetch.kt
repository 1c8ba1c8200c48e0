package ad.loader

import com.obvavo.ads.AdType

class RewardVideoAdFetch(private val adRepository: AdRepository) {

    /**
     * Looks up the channel config for the reward video ad type and returns its id and
     * mis-judge flag (both null when no config is found).
     */
    suspend fun fetch(): Pair<String?, Boolean?> {
        // The P_VIDEO group type goes first and the reward video type second.
        val channel = adRepository.pickChannel(AdType.P_VIDEO.adType, AdType.REWARD_VIDEO_AD.adType)
        // Safe calls mean a missing channel yields (null, null) rather than throwing.
        return Pair(channel?.id, channel?.isMisJudge)
    }
}
