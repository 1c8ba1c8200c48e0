/*
 * Starts interstitial auto refresh after five seconds; cancelling the caller during the delay
 * means it never starts.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.delay

suspend fun autoRefreshCoroutine(
    interstitialAdFactory: IntersAdFactory,
    activity: Activity,
) {
    delay(5000)
    interstitialAdFactory.startAutoRefresh(activity)
}
