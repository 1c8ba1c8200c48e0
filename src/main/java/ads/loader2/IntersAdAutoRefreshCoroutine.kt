/*
 * Runs one interstitial refresh cycle, then hands control back to the factory to schedule the next
 * one.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.delay

/** 协程版插屏自动刷新：等待刷新间隔后，若插屏未在展示则加载并展示，然后开启下一轮刷新。 */
suspend fun autoRefreshIntersAd(
    factory: IntersAdFactory,
    activity: Activity,
) {
    val interval = factory.getAutoRefreshIntervalTime().get()
    delay(interval)
    if (!factory.intersAdIsShow(activity)) {
        factory.loadAndShowIntersAd(activity, AdType.positionById(21, null), null)
    }
    // This is called whether or not an ad was shown, so the cycle keeps going.
    factory._startAutoRefresh(activity)
}
