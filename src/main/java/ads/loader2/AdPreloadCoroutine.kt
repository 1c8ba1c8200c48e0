/*
 * Preload entry for BaseAdManager that gates preloading on a remote configuration switch.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.manager.ObvavoAdConfSyncManager

/** 协程版预加载广告。
 *
 * - `updateRemoteAdCof()`：先更新远程广告配置；
 * - [ObvavoAdConfSyncManager.obtainControlPreloadAd] == 1 时跳过预加载（直接返回）；
 * - 否则调用 [BaseAdManager.preloadAd] 预加载广告。
 */
suspend fun BaseAdManager.preloadAds(activity: Activity) {
    updateRemoteAdCof()
    // The switch is checked only after the configuration update call has returned.
    if (ObvavoAdConfSyncManager.getInstance().obtainControlPreloadAd() == 1) return
    preloadAd(activity)
}
