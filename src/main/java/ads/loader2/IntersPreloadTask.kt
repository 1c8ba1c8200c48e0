/*
 * After a one-second wait, clears the activity's current interstitial entry and starts a preload
 * that skips the given games.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.IntersAdFactory
import kotlinx.coroutines.delay

class IntersPreloadTask(
    private val factory: IntersAdFactory,
    private val activity: Activity,
    private val games: List<AdChannelGameDTO>
) {
    suspend fun run() {
        delay(1000L)
        factory.currentWorkAdMap[activity] = null
        // An empty games list excludes nothing from the preload.
        factory.preloadIntersAd(activity, true, ExcludeGamesFilter(games, 0))
    }
}
