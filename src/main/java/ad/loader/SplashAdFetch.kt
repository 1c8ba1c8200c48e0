package ad.loader

import com.obvavo.ads.AdType

class SplashAdFetch(private val adRepository: AdRepository) {

    /**
     * Looks up the channel config for the splash ad type and returns its id and
     * mis-judge flag (both null when no config is found).
     */
    suspend fun fetch(): Pair<String?, Boolean?> {
        // The P_SPLASH group type goes first and the splash type second.
        val channel = adRepository.pickChannel(AdType.P_SPLASH.adType, AdType.SPLASH_AD.adType)
        // Safe calls mean a missing channel yields (null, null) rather than throwing.
        return Pair(channel?.id, channel?.isMisJudge)
    }
}
