package ads.loader2

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import ads.loader2.AdLoadManager as AdManager
import kotlinx.coroutines.delay

class DelayedAdShowTask(
    private val manager: AdManager,
    private val activity: Activity,
    private val adList: List<AdChannelGameDTO>
) {
    suspend fun execute() {
        // Waits one second, then reloads through the manager, skipping channels listed in adList.
        delay(1000)
        manager.showAd(activity, null, true, ExcludeGamesFilter(adList, 3))
    }
}
