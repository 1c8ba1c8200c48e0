/*
 * Tries the queue's channels in weighted random order and shows the first that loads, reusing a
 * loaded wrapper from the manager's adCache or building a new one. isLoadingFlag lets only one
 * walk of a manager run at a time, and the finally clears it however the walk ends.
 * currentWorkAdMap holds the wrapper being tried, which ends as the shown one or null;
 * lastShowTimeStamp records when the show started.
 */
package ads.loader2

import android.app.Activity
import ads.FloatIconAdWrapper
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend fun loadFloatAds(manager: FloatAdPreloader, adQueue: AdSource, activity: Activity) {
    // 检查是否正在加载
    if (manager.isLoadingFlag.get()) {
        // A call made while another walk runs ends here without trying or logging anything.
        return
    }
    // Set before the try, so the finally clears only a flag this call set.
    manager.isLoadingFlag.set(true);
    try {

    // Tried configs go here; the loop stops once their number equals adQueue.size(), which is
    // read again on every pass.
    val checkedAdCache: ArrayList<AdChannelGameDTO> = arrayListOf()
    // Reset on every pass by the branch below.
    var isLoadSuccess = false
    var nextAdChannelGameDTO: AdChannelGameDTO? = null
    var cachedIntersAdWrapper: FloatIconAdWrapper?
    while (checkedAdCache.size != adQueue.size() &&
        (adQueue.next().also {
            // next() leaves channels in the queue, so a tried one can come back; the skip below
            // handles that.
            nextAdChannelGameDTO = it
        }) != null
    ) {
        // Repeats draw again. With two channels, after A fails a second draw of A is skipped and
        // the loop goes on until B is tried, so each channel is tried at most once.
        if (checkedAdCache.contains(nextAdChannelGameDTO)) {
            continue
        }
        cachedIntersAdWrapper = manager.adCache.get(activity)
            ?.find { it.placementId == nextAdChannelGameDTO!!.id }
        if (cachedIntersAdWrapper == null || !cachedIntersAdWrapper.isLoaded()) {
            if (cachedIntersAdWrapper != null) {
                // A cached wrapper that is no longer loaded is dropped and a new one built for its
                // placement.
                manager.adCache.get(activity)?.remove(cachedIntersAdWrapper)
            }
            // The wrapper is created on the main dispatcher.
            cachedIntersAdWrapper =
                withContext(Dispatchers.Main) {
                    FloatIconAdWrapper(activity, manager.createTargetAdParams(nextAdChannelGameDTO!!))
                }
        }
        // This is set before loading and cleared on failure, so it stays non-null only for the ad
        // being shown.
        manager.currentWorkAdMap.put(activity, cachedIntersAdWrapper!!)
        if (cachedIntersAdWrapper.isLoaded()) {
            "广告[placementId:${cachedIntersAdWrapper.placementId}]|已填充过,立即显示.".dbg()
            isLoadSuccess = true
        } else {
            // Each placement gets at most 5 s; a timeout gives null, which counts as a failure.
            var isLoadSuccessOnce: Boolean? =
                withTimeoutOrNull(5 * 1000L) {
                    "广告[placementId:${cachedIntersAdWrapper!!.placementId}]|开始启动严格审核,请求广告.".dbg()
                    return@withTimeoutOrNull RunOnMainCoroutine.run(
                    cachedIntersAdWrapper!!
                )
                }
            // A timeout counts as a failure.
            isLoadSuccess = isLoadSuccessOnce ?: false
        }
        if (isLoadSuccess) {
            "广告[placementId:${cachedIntersAdWrapper.placementId}]|填充广告,显示使用流程启动.".dbg()
            // No caller listener is involved here; every shown ad gets a DefaultAdErrorReporter.
            val defaultListener = DefaultAdErrorReporter()
            // The listener slot is filled before show, so the adapter's events from this show
            // reach the reporter.
            cachedIntersAdWrapper.api.data.holder.value = defaultListener
            cachedIntersAdWrapper.show()
            // Milliseconds since the epoch.
            manager.lastShowTimeStamp.set(System.currentTimeMillis())
            break
        } else {
            // A failed wrapper is never left as the current one.
            manager.currentWorkAdMap.put(activity, null)
            // Recorded so the loop's end test counts this channel as tried.
            checkedAdCache.add(nextAdChannelGameDTO!!)
            "广告[placementId:${cachedIntersAdWrapper.placementId}]|填充广告失败,启动下一填充逻辑.".dbg()
            continue
        }
    }
    // An empty result is only logged, because this function has no failure callback.
    if (manager.currentWorkAdMap.get(activity) == null) {
        "广告[placementId:null]|所有填充广告失败,配置超出.".dbg()
    }
    } finally {
        // Cleared also when the load is cancelled or throws, so later loads can run.
        manager.isLoadingFlag.set(false)
    }
}
