/*
 * Attached through the ad view's holder when a native ad is shown. It reacts to the ad's display,
 * its ad event and its error. The factory's concrete type picks how the next native ad is
 * preloaded. adList is the list the filler recorded skipped and failed games in, and it is passed
 * on unchanged to the preloader.
 */
package ads.loader2

import android.app.Activity
import ads.AdApi
import ads.NativeAdWrapper
import adcore.AdapterError
import com.obvavo.ads.AdType
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdExFactory
import com.obvavo.ads.factory3.NativeAdFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The listener of a shown native ad. Its close stamps the show time, drops the ad from the cache
 * and preloads the next one; its error drops the channel and puts it in cooldown.
 */
class NativeAdShowListener(
    private val factory: BaseAdManager,
    private val channel: AdChannelGameDTO,
    private val activity: Activity,
    private val ad: NativeAdWrapper,
    private val listener: AdShowEventListener?,
    private val adList: MutableList<AdChannelGameDTO>,
) : NativeAdEventListener() {

    /**
     * Builds the listener without an AdShowEventListener, as NativeAdExFillCoroutine does. The
     * onAdClose and onFailed calls are then skipped.
     */
    constructor(
        factory: BaseAdManager,
        channel: AdChannelGameDTO,
        activity: Activity,
        ad: NativeAdWrapper,
        adList: MutableList<AdChannelGameDTO>,
    ) : this(factory, channel, activity, ad, null, adList)

    override fun onDisplayed(adApi: AdApi) {
        super.onDisplayed(adApi)
        ObvavoAds.getInstance().resumeWebView()
    }

    override fun onNativeAdEvent(adApi: AdApi) {
        // Stamped before the type check, so every factory type records the time. A factory of
        // another type gets only the stamp and the onAdClose report.
        factory.lastShowTimeStamp.set(System.currentTimeMillis())
        listener?.onAdClose()
        when (factory) {
            is NativeAdExFactory -> {
                factory.cacheReadyNativeMap[activity]?.remove(ad)
                // The Ex factory starts its preload at once, on the factory's own coroutine scope.
                factory.launch { NativeAdPreloadAction(factory, activity, adList).execute() }
            }
            is NativeAdFactory -> {
                factory.cacheReadyNativeMap[activity]?.remove(ad)
                factory.launch {
                    // The plain factory waits one second first, then preloads while excluding the
                    // games in adList.
                    delay(1000)
                    NativeAdPreloader(factory, activity, ExcludeGamesFilter(adList, 1)).execute()
                }
            }
        }
    }

    override fun onError(adApi: AdApi, adError: AdapterError) {
        super.onError(adApi, adError)
        factory.removeUsedAd(channel)
        ObvavoAds.getInstance().checkSingleAdInCD(
            type = AdType.positionByType(channel.adType, AdType.FAILED_AD),
            id = channel.id!!,
            autoRecord = true
        )
        listener?.onFailed()
    }
}
