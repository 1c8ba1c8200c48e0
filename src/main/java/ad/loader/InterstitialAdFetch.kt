package ad.loader

import com.obvavo.ads.AdType

class InterstitialAdFetch(private val adRepository: AdRepository) {

    /**
     * Looks up the channel config for the interstitial ad type and returns its id and
     * mis-judge flag (both null when no config is found).
     */
    suspend fun fetch(): Pair<String?, Boolean?> {
        // Both fields come from one lookup, so id and flag always describe the same channel.
        val channel = adRepository.pickChannel(AdType.P_INTERS.adType, AdType.INTERSTITIAL_AD.adType)
        return Pair(channel?.id, channel?.isMisJudge)
    }
}
