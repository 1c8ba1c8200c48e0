package ads.loader2

import android.app.Activity
import com.obvavo.ads.manager.ObvavoAdConfSyncManager

/**
 * Checks multi-window mode, then loads one banner, or a second after the first when the control
 * value parses to 1. Each load goes through updateBannerAd and so needs a local config to do
 * anything.
 */
suspend fun preloadBanners(
    bannerManager: BannerManager, activity: Activity, adRatio: Float, container: BannerContainerUtil
) {
    bannerManager.checkLittleWindow(activity)
    // Control "multiBannerAd" defaults to "0"; 1 adds a second update. A non-numeric value throws
    // NumberFormatException.
    val multiAdBanner = ObvavoAdConfSyncManager.getInstance().readAdControlByCode("multiBannerAd", "0")
    val isMultiAd = Integer.parseInt(multiAdBanner) == 1

    bannerManager.updateBannerAd(activity,container)
    if (isMultiAd) {
        // Starts only after the first load has returned, so the two never run together.
        bannerManager.updateBannerAd(activity,container)
    }
}
