/*
 * Runs banner refreshing as a self-relaunching loop: each call waits, preloads, may show a banner,
 * then launches the next call on the controller's scope and stores that job in refreshJob.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun refreshBanner(bannerController: BannerManager, activity: Activity) {
    val nextRefreshBannerIntervalTime:Long = ObvavoAdConfSyncManager.obtainAdSwitchConfig()
        .obtainNextRefreshBannerIntervalTime(10 * 1000)
    // Wait is the configured interval plus delaySeconds in milliseconds; for example 10000 + 3 *
    // 1000 = 13000 ms.
    val startDelayTime:Long = nextRefreshBannerIntervalTime + bannerController.delaySeconds.get() * 1000L
    delay(startDelayTime)
    // 通知广告预加载
    bannerController.preload(activity, 200F)
    if (bannerController.canRequest(activity) && !bannerController.switchFlag.get()) { // 如果 开关为FALSE,显示横幅
        bannerController.showBanner(activity)
    }
    //不断递归调用
    bannerController.refreshJob = bannerController.launch {
        refreshBanner(bannerController, activity)
    }
}
