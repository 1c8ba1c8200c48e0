package ad.loader

import com.obvavo.ads.AdType

class NativeTemplateInterstitialAdFetch(private val adRepository: AdRepository) {

    /**
     * Looks up the channel config for the native template interstitial ad type and returns its
     * id and mis-judge flag (both null when no config is found).
     */
    suspend fun fetch(): Pair<String?, Boolean?> {
        // The P_INTERS group type goes first and the native template interstitial type second.
        val channel = adRepository.pickChannel(AdType.P_INTERS.adType, AdType.NATIVE_TEMPLATE_INTERS_AD.adType)
        // Safe calls mean a missing channel yields (null, null) rather than throwing.
        return Pair(channel?.id, channel?.isMisJudge)
    }
}
