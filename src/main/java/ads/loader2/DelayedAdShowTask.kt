/*
 * Waits one second, then asks the manager to show an ad for the activity with no listener, using
 * an ExcludeGamesFilter over the given list.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.delay

class DelayedAdShowTask(
    private val manager: AdLoadManager,
    private val activity: Activity,
    private val adList: List<AdChannelGameDTO>
) {
    suspend fun execute() {
        delay(1000)
        manager.showAd(activity, null, true, ExcludeGamesFilter(adList, 3))
    }
}
