/*
 * Waits one second, then asks the AdLoadManager to show the icon ad on the activity, passing an
 * ExcludeGamesFilter built from the given channel configs.
 */
package ads.loader2

import android.app.Activity
import ads.NativeIconAdWrapper
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.delay

internal class DelayedFloatShow(
    private val adManager: AdLoadManager,
    private val activity: Activity,
    private val config: NativeIconAdWrapper,
    private val factories: List<AdChannelGameDTO>
) {
    suspend operator fun invoke() {
        // delay suspends without blocking, and cancelling the caller during the wait skips the
        // show call.
        delay(1_000L)
        adManager.showAd(
            activity,
            config,
            true,
            ExcludeGamesFilter(factories, 4)
        )
    }
}
