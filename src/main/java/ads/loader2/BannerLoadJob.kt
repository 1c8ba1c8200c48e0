/*
 * Loads and shows at most one banner ad in a container made for the activity, trying ads from the
 * queue in turn until one shows or every ad has been counted. The manager's isLoadingFlag is
 * checked and set before the loop, so a run returns early while another run has it set. The
 * finally block clears the flag. A shown banner is cached under its ad type, and later runs use
 * that cache to skip types already on screen. failCount and a persisted show counter then record
 * the outcome.
 */
package ads.loader2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import ads.util.Prefs
import com.miui.zeus.mimo.sdk.CurrentActivityHolder
import com.obvavo.ad.AdPlatformType
import com.obvavo.ads.AdType
import com.obvavo.ads.BannerAd
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.core.AndroidApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class BannerLoadJob(
    private val bannerContainer: BannerManager,
    private val activity: Activity,
    private val adQueue: AdSource,
    private val listener: UsedAdNode?
) {
    suspend fun run(): Unit {
        // When banners are already cached, the run continues only if its activity is the one
        // CurrentActivityHolder reports. With an empty cache this check is skipped.
        if (!bannerContainer.cache.isEmpty()) {
            val holder = CurrentActivityHolder.getInstance().activity
            if (holder != activity) return
        }

        val container = BannerManager.createContainer(activity)
        if (bannerContainer.isLoadingFlag.get()) return
        bannerContainer.isLoadingFlag.set(true)
        try {
        container.visibility = View.VISIBLE
        val shown = mutableListOf<AdChannelGameDTO>()
        var bannerParams = FrameLayout.LayoutParams(-1, -2).apply { gravity = 80 }
        val bannerOnTop = ObvavoAds.getInstance().getBannerLocation()

        val maxCount = adQueue.size()
        // The loop stops once shown holds as many ads as the queue reported at the start, when
        // next() returns null, or when a banner succeeds.
        while (shown.size != maxCount) {
            val ad = adQueue.next() as AdChannelGameDTO? ?: break
            if (shown.contains(ad)) continue

            val type = AdType.positionByType(ad.adType, AdType.FAILED_AD)
            val exists = bannerContainer.cache.containsKey(type)
            // An ad whose type already has a cached banner is counted as handled without loading,
            // so that type is not added again.
            if (exists) {
                if (!shown.contains(ad)) { shown.add(ad) }
                continue
            }

            val lp = container.layoutParams as FrameLayout.LayoutParams
            // Native banners set the container height and the child params to -1. Other types use
            // height -2 and a gravity picked by getBannerLocation. They use width -2 only when the
            // orientation is 2 and the platform is AdPlatformType.VIVO.
            if (type == AdType.NATIVE_BANNER_AD) {
                lp.height = -1
                bannerParams = FrameLayout.LayoutParams(-1, -1)
            } else {
                lp.height = -2
                lp.gravity = if (bannerOnTop) 49 else 81
                val orientation = activity.resources.configuration.orientation
                var isVivo = false
                if (orientation == 2) {
                    val platform = AndroidApplication.queryAdPlatform()
                    isVivo = platform === AdPlatformType.VIVO
                }
                if (isVivo) lp.width = -2
            }
            container.layoutParams = lp

            // The banner view is built on the main thread before it is attached to the container.
            val banner = withContext(Dispatchers.Main, CreateBannerAdCoroutine(activity, ad, bannerContainer, null) as suspend CoroutineScope.() -> BannerAd)
            container.addView(banner, bannerParams)

            // showBanner gets 10 seconds, and a timeout counts the same as false.
            val done = withTimeoutOrNull(10_000L) { bannerContainer.showBanner(banner, ad, listener) } ?: false
            // Both outcomes put the ad through checkSingleAdInCD. Success caches the banner under
            // its own adType and stamps the show time. Failure removes the ad from the manager and
            // its view from the container.
            if (done) {
                banner.adType?.let { bannerContainer.cache[it] = banner }
                bannerContainer.lastShowTimeStamp.set(System.currentTimeMillis())
                ObvavoAds.getInstance().checkSingleAdInCD(type, ad.id, true)
                break
            } else {
                bannerContainer.removeUsedAd(ad)
                ObvavoAds.getInstance().checkSingleAdInCD(type, ad.id, true)
                container.removeView(banner)
                if (!shown.contains(ad)) shown.add(ad)
            }
        }

        // The container is hidden when every attempt failed and no banner view is left in it.
        if (container.getChildCount() == 0) { container.visibility = View.GONE }

        // Reset the failure counter and count the show, or count another failure
        if (bannerContainer.isBannerShowing(activity)) {
            bannerContainer.failCount.set(0)
            val showCount = Prefs.of("obvavoConf").getInt(1, "k_p_b_a_s_c")
            Prefs.of("obvavoConf").putInt(showCount + 1, "k_p_b_a_s_c")
        } else {
            bannerContainer.failCount.addAndGet(1)
        }
        } finally {
            // Cleared on every path that set it, also when the load is cancelled or throws, so later loads can run.
            bannerContainer.isLoadingFlag.set(false)
        }
    }
}
