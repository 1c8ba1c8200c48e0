/*
 * Takes ads from the source one at a time and shows the first one that loads. The wrapper is
 * either a still-loaded one reused from the manager's ready cache for this activity or a new one
 * that is built and fetched. The current attempt is recorded in currentWorkAdMap under the
 * activity, and failed fetches reset that entry to null. Cancelling the passed scope stops the
 * loop between steps.
 */
package ads.loader2

import android.app.Activity
import android.widget.FrameLayout
import cn.gravity.android.Managers
import ads.NativeIconAdWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obvavo.ads.AdStyle
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

class InterstitialShowJob(
    private val source: AdSource,
    private val manager: AdLoadManager,
    private val activity: Activity,
    private val fullScreen: Boolean,
    private val layoutParams: FrameLayout.LayoutParams,
    private val adPosition: Int,
    private val callback: AdStateListener?
) {
    suspend fun run(scope: CoroutineScope) {
        val triedAds: MutableList<AdChannelGameDTO> = ArrayList()
        val maxAds = source.size()
        // Ends when triedAds holds maxAds entries; an ad returned again is skipped without being
        // counted.
        while (scope.isActive && triedAds.size != maxAds) {
            val ad = source.next() ?: break
            if (triedAds.contains(ad)) continue

            // Only the V51 style may be used while the SDK or the manager reports a blocking state
            var abortToFailed = false
            val style = AdStyle.positionById(ad.adStyle, AdStyle.MULTI_STYLE)!!
            val isShowing = Managers.blockingState().get()
            // A disallowed style is marked as tried and skipped without removeUsedAd, unlike a
            // failed fetch.
            if (isShowing) {
                if (style != AdStyle.V51) { abortToFailed = true }
            } else {
                if (manager.flag.get() && style != AdStyle.V51) { abortToFailed = true }
            }
            if (abortToFailed && !triedAds.contains(ad)) {
                triedAds.add(ad)
                continue
            }

            // Reuse a preloaded ad for this placement if it is still loaded
            var exist = manager.cacheReadyAdMap[activity]?.firstOrNull { it.getPlacementId() == ad.id }
            // A cached wrapper that is no longer loaded is removed from the cache and replaced by
            // a new wrapper created on the main thread.
            if (exist != null && !exist.isLoaded()) {
                manager.cacheReadyAdMap[activity]?.remove(exist)
                exist = null
            }
            val wrapper = exist ?: withContext(Dispatchers.Main) { NativeIconAdWrapper(activity, manager.createTargetAdParams(ad)) }

            // If the scope is cancelled after this point, the entry stays set and onFailed is not
            // called.
            manager.currentWorkAdMap[activity] = wrapper
            // An already loaded wrapper skips fetching. Otherwise fetchAd gets 10 seconds, and a
            // timeout counts as a failure.
            val ok = if (!wrapper.isLoaded()) {
                withTimeoutOrNull(10_000L) {
                    manager.fetchAd(wrapper, callback)
                } ?: false
            } else {
                true
            }
            if (!scope.isActive) break

            if (!ok) {
                manager.removeUsedAd(ad)
                manager.currentWorkAdMap[activity] = null
                triedAds.add(ad)
                continue
            }

            // The listener and layout options are set on the wrapper's data before show() is
            // called.
            val options = wrapper.api.data
            options.fullScreen = fullScreen
            options.layoutParams = layoutParams
            options.holder.value = AdEventListener(manager, ad, callback, activity, wrapper, triedAds, 1)
            wrapper.show()
            manager.lastShowTimeStamp.set(System.currentTimeMillis())
            break
        }

        // onFailed fires only when no attempt left a wrapper in currentWorkAdMap.
        val finalWrapper = manager.currentWorkAdMap[activity]
        if (finalWrapper == null) {
            callback?.onFailed()
        }
    }
}
