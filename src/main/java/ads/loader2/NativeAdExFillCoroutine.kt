/*
 * Searches the ad source's games for one activity and shows the first native ad that is either
 * cached and still loaded or loads within five seconds. Games whose resolved style differs from
 * the requested style are skipped. The search shares state with the factory: a per-activity list
 * of cached ready ads, a per-activity working-ad slot, the removeUsedAd pool and the last-show
 * timestamp. Each skipped or failed game goes into one list. That list is handed to the
 * NativeAdShowListener of the ad that is finally shown, and from there to the preloader.
 */
package ads.loader2

import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdExFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

class NativeAdExFillCoroutine(
    private val factory: NativeAdExFactory,
    private val activity: Activity,
    private val source: AdSource,
    private val style: AdStyle?,
    private val layoutParams: FrameLayout.LayoutParams,
    private val retryLimit: Int,
    private val scale: Float,
) {
    /**
     * Shows at most one native ad. Returns after the first ad that loads and shows, when no next
     * game comes back, or when the scope is cancelled.
     */
    suspend fun fill(scope: CoroutineScope) {
        // An ad already on screen is closed before a new one is looked for.
        if (factory.nativeIsShow(activity)) {
            factory.closeNativeAdWithCoroutine(activity)
        }

        // Holds the games skipped or failed in this call. The same list object later reaches
        // NativeAdPreloadAction through NativeAdShowListener.
        val revisitedGames = mutableListOf<AdChannelGameDTO>()
        // Read once. For example, with size 3 the loop stops after three distinct games have been
        // skipped or have failed. With size 0 it never runs.
        val loopCount = source.size()
        // Ends once every counted game has been tried or skipped. Each game is added to
        // revisitedGames at most once.
        while (scope.isActive && revisitedGames.size != loopCount) {
            val game = source.next() ?: return

            // A game that is already recorded is passed over without growing the list, so the loop
            // ends only on cancellation, on a null from next(), or once unrecorded games fill the
            // count.
            if (revisitedGames.contains(game)) continue
            
            val currentStyle = AdStyle.positionById(game.adStyle, AdStyle.V21)
            // When a style is requested, games whose resolved style differs are skipped.
            if (style != null && currentStyle != style && !revisitedGames.contains(game)) {
                revisitedGames.add(game)
                continue
            }

            // Get cached ad or create new; a cached ad that is no longer loaded is dropped from the cache
            var cached = factory.cacheReadyNativeMap[activity]?.find { it.placementId == game.id }
            // Only the first cached ad whose placementId equals the game id is looked at.
            if (cached != null && !cached.isLoaded()) {
                factory.cacheReadyNativeMap[activity]?.remove(cached)
                cached = null
            }
            val nativeAd = cached ?: factory.createNativeAd(activity, game)

            // Set as the working ad before loading, so NativeAdBatchLoader does not request this
            // placement meanwhile.
            factory.currentWorkAdMap[activity] = nativeAd

            // Load if not already loaded
            val isLoaded = if (nativeAd.isLoaded()) {
                true
            } else {
                // A load slower than 5 s counts as failed.
                withTimeoutOrNull(5000L) {
                    // withTimeoutOrNull gives null on timeout, and the == true test turns both
                    // null and false into not loaded.
                    factory.requestNativeAd(nativeAd)
                } == true
            }

            // Checked again because cancellation can arrive while the load runs.
            if (!scope.isActive) {
                return
            }

            if (isLoaded) {
                // The layout params and the listener are set before show, so the events of this
                // show reach NativeAdShowListener.
                val adView = nativeAd.getNativeAd()
                adView.layoutParams = layoutParams
                adView.holder.value = NativeAdShowListener(factory, game, activity, nativeAd, revisitedGames)
                nativeAd.show()
                // Stamped here at show. The listener stamps it again when its ad event arrives.
                factory.lastShowTimeStamp.set(System.currentTimeMillis())
                return
            } else {
                // A failed game is dropped and cleared as the working ad. It is not retried in
                // this call.
                factory.removeUsedAd(game)
                // On success the working-ad slot keeps the shown ad. Only a failure clears it.
                factory.currentWorkAdMap[activity] = null
                // Recording the game counts it toward loopCount and makes a later repeat of it
                // from next() be skipped.
                revisitedGames.add(game)
            }
        }
    }
}
