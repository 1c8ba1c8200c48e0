/*
 * Turns each ad channel entry from the fetched network configuration into a placement named by its
 * ad type plus a per-type counter. It sends the placements as JSON over the bridge, then requests
 * ad initialisation. The same placements are grouped into categories by name prefix and stored in
 * placementGroups. A failed fetch or missing data still gives an empty placement list, so the
 * JSON, grouping and success call still run.
 */
package ad.loader

import android.content.Context
import app.ads.AdManager
import app.callback.InitCallback
import channel.BridgeChannel
import com.google.gson.Gson
import com.obvavo.ads.AdType
import com.obvavo.ads.adTools.conf.AdConfig
import com.obvavo.ads.adTools.conf.PlacementInfo
import com.obvavo.ads.adTools.conf.SdkInfo
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import java.util.ArrayList

/**
 * Fetches the ad network configuration, builds one placement per configured ad,
 * hands the resulting [AdConfig] to the ad manager and reports success.
 */
internal class AdConfigBuilder(
    private val configSource: AdRepository,
    private val appId: String,
    private val sdkChannel: String,
    private val context: Context,
    private val loadCallback: InitCallback,
) {
    /**
     * This is a suspend function because the configuration fetch suspends, and every later step
     * runs only after that fetch returns.
     */
    suspend fun build() {
        val sdkInfo = SdkInfo(sdkChannel, appId)
        val placementInfoList: ArrayList<PlacementInfo> = ArrayList()
        // Counts the placements already made for each name prefix, so each ad type numbers its own
        // placements from zero.
        val adNameCountMap: MutableMap<String, Int> = mutableMapOf()
        // A failed result here leaves placementInfoList empty rather than stopping the build.
        val adConf = configSource.initInBackground()
        if (adConf.isSuccess) {
            // The success value is cast directly, so a value of any other type would throw
            // ClassCastException.
            val adNetworkConfData = (adConf.getOrNull() as ObvavoAdNetworkConf).data
            // A null data block or a null channel list skips straight to building a config with no
            // placements.
            if (adNetworkConfData != null) {
                val channels = adNetworkConfData.adChannelGames
                if (channels != null) {
                    for (ad in channels) {
                        // Rebuilt for each channel entry, with ad type codes as keys and a name
                        // prefix and base name as values. For example, with appId "123" a banner
                        // gets prefix "banner_" and base name "123_bannerAd", while most native
                        // types share "123_nativeExpressAd".
                        val adNameMap = mutableMapOf(
                            AdType.SPLASH_AD.adType                .let { Pair(it, PlacementNaming("splash_", appId + "_splashAd")) },
                            AdType.BANNER_AD.adType                .let { Pair(it, PlacementNaming("banner_", appId + "_bannerAd")) },
                            AdType.NATIVE_TEMPLATE_BANNER_AD.adType.let { Pair(it, PlacementNaming("nativeTemplateBanner_", appId + "_nativeTemplateAd")) },
                            AdType.NATIVE_TEMPLATE_INTERS_AD.adType.let { Pair(it, PlacementNaming("nativeTemplateInters_", appId + "_nativeTemplateAd")) },
                            AdType.NATIVE_TEMPLATE_AD.adType       .let { Pair(it, PlacementNaming("nativeTemplate_", appId + "_nativeTemplateAd")) },
                            AdType.INTERSTITIAL_AD.adType          .let { Pair(it, PlacementNaming("inters_", appId + "_interstitialAd")) },
                            AdType.INTERSTITIAL_VIDEO_AD.adType    .let { Pair(it, PlacementNaming("intersVideo_", appId + "_interstitialVideoAd")) },
                            AdType.REWARD_VIDEO_AD.adType          .let { Pair(it, PlacementNaming("reward_", appId + "_rewardVideoAd")) },
                            AdType.NATIVE_SPLASH_AD.adType         .let { Pair(it, PlacementNaming("nativeSplash_", appId + "_nativeExpressAd")) },
                            AdType.NATIVE_SPLASH_HOT_START_AD.adType.let { Pair(it, PlacementNaming("nativeSplashHotStart_", appId + "_nativeExpressAd")) },
                            AdType.NATIVE_BANNER_AD.adType         .let { Pair(it, PlacementNaming("nativeBanner_", appId + "_nativeExpressAd")) },
                            AdType.NATIVE_INTERS_AD.adType         .let { Pair(it, PlacementNaming("nativeInters_", appId + "_nativeExpressAd")) },
                            AdType.NATIVE_INTERS_VIDEO_AD.adType   .let { Pair(it, PlacementNaming("nativeIntersVideo_", appId + "_nativeExpressAd")) },
                            AdType.NATIVE_AD.adType                .let { Pair(it, PlacementNaming("native_", appId + "_nativeExpressAd")) },
                            AdType.NATIVE_VIDEO_AD.adType          .let { Pair(it, PlacementNaming("nativeVideo_", appId + "_nativeExpressAd")) },
                            AdType.NATIVE_FLOAT_AD.adType          .let { Pair(it, PlacementNaming("nativeFloat_", appId + "_nativeExpressAd")) },
                            AdType.NATIVE_AD_EX.adType             .let { Pair(it, PlacementNaming("nativeEx_", appId + "_nativeExpressAd")) },
                            AdType.NATIVE_VIDEO_AD_EX.adType       .let { Pair(it, PlacementNaming("nativeVideoEx_", appId + "_nativeExpressAd")) },
                            AdType.NATIVE_ICON_AD.adType           .let { Pair(it, PlacementNaming("nativeIcon_", appId + "_nativeExpressAd")) },
                            AdType.NATIVE_VIDEO_ICON_AD.adType     .let { Pair(it, PlacementNaming("nativeVideoIcon_", appId + "_nativeExpressAd")) },
                        )
                        // An ad type missing from the map gets prefix "other_" and base name
                        // "other".
                        val adNaming = adNameMap[ad.adType] ?: PlacementNaming("other_", "other")
                        // Reads the next number for this prefix before incrementing it, so the
                        // first banner entry becomes "banner_0" and the second "banner_1",
                        // whatever other types appear in between.
                        val index = adNameCountMap[adNaming.prefix] ?: 0
                        adNameCountMap[adNaming.prefix] = index + 1
                        // Each placement carries its numbered name, the shared base name and the
                        // channel entry's id.
                        placementInfoList.add(
                            PlacementInfo(
                            adNaming.prefix + index.toString(),
                            adNaming.baseName,
                            ad.id
                        )
                        )
                    }
                }
            }
        }

        val adConfig = AdConfig(
            sdkInfo = sdkInfo,
            placementInfoList = placementInfoList,
        )
        with(AdManager.instance()) {
            // The config is serialised with Gson and sent under "setAdConfig" before "initAds", so
            // the bridge receives the placements ahead of the init request.
            val json = Gson().toJson(adConfig)
            BridgeChannel.send("""setAdConfig""", json)
            BridgeChannel.send("""initAds""")

            // Build prefix-to-category map for grouping placements.
            val prefixToCategory = mapOf(
                "splash_" to "splash",
                "banner_" to "banner",
                "inters_" to "inters",
                "intersVideo_" to "intersVideo",
                "reward_" to "reward",
                "nativeTemplateBanner_" to "nativeTemplateBanner",
                "nativeTemplateInters_" to "nativeTemplateInters",
                "nativeTemplate_" to "nativeTemplate",
                "nativeSplashHotStart_" to "nativeExpressAd",
                "nativeSplash_" to "nativeExpressAd",
                "nativeBanner_" to "nativeExpressAd",
                "nativeIntersVideo_" to "nativeExpressAd",
                "nativeInters_" to "nativeExpressAd",
                "nativeVideoIcon_" to "nativeExpressAd",
                "nativeIcon_" to "nativeExpressAd",
                "nativeVideoEx_" to "nativeExpressAd",
                "nativeEx_" to "nativeExpressAd",
                "nativeFloat_" to "nativeExpressAd",
                "nativeVideo_" to "nativeExpressAd",
                "native_" to "nativeExpressAd",
            )
            // Each placement goes to the category of the first prefix, in the map's insertion
            // order, that its name starts with. Every prefix ends in an underscore, so
            // "nativeInters_" does not match "nativeIntersVideo_0". For example, "nativeBanner_2"
            // lands in "nativeExpressAd", and "other_0" matches nothing and falls back to "other".
            placementGroups = adConfig.placementInfoList.groupBy { placement ->
                prefixToCategory.entries
                    .firstOrNull { (prefix, _) ->
                        placement.placementName.startsWith(prefix, ignoreCase = false)
                    }
                    ?.value ?: "other"
            }
        }
        // Reached whenever the steps above do not throw, including when the fetch failed and no
        // placements were built.
        loadCallback.success()
    }

}
