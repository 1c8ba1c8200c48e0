/*
 * Shows one native icon banner for an activity by walking the ad source's configs until one loads.
 * Each config is tried at most once per call, and an unloaded ad gets ten seconds through
 * AdShowTask. The chosen ad sits in currentWorkAdMap while it loads and is cleared on failure; if
 * the map holds nothing at the end, the listener gets onFailed.
 */
package ads.loader2

import ads.FloatIconAdWrapper
import ads.NativeIconAdWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.app.Activity
import android.widget.FrameLayout
import com.obvavo.ads.AdStyle
import com.obvavo.ads.core.conf.AdChannelGameDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

suspend fun bannerLoadCoroutine(
    scope: CoroutineScope,
    bannerManager: AdLoadManager, activity: Activity, adSource: AdSource,
    isRefresh: Boolean,
    params: FrameLayout.LayoutParams,
    adScene: Int,
    adRatio: Float,
    listener: AdShowEventListener?
) {
    // A banner already showing is passed to AdShowCoroutine in the manager's own scope, and this
    // call still goes on to pick a new ad.
    val pre = bannerManager.currentWorkAdMap[activity] as NativeIconAdWrapper?
    if (pre != null && pre.isShow()) {
        bannerManager.launch { AdShowCoroutine.run(bannerManager, activity) }
    }

    val triedList = ArrayList<AdChannelGameDTO>()
    val sourceSize = adSource.size()

    while (scope.isActive) {
        // Ends the search once every config has failed or been skipped, even if next() would still
        // return configs.
        if(triedList.size == sourceSize){
            break
        }

        val config = adSource.next() ?: break

        if (triedList.contains(config)) {
            continue
        }

        val adStyle = AdStyle.positionById(config.adStyle,AdStyle.MULTI_STYLE)
        // V51-style configs are never shown here and count as tried.
        if (adStyle == AdStyle.V51) {
            triedList.add(config)
            continue
        }
        // Reuses a cached ad for this placement if it is still loaded. A cached ad that is no
        // longer loaded is removed from the list, and a new wrapper is built on the main thread in
        // its place.
        val ad = bannerManager.cacheReadyAdMap[activity].let { list ->
            list?.find { it.placementId == config.id }?.let {
                if (it.isLoaded()) {
                    it
                } else {
                    //如果缓存中的广告已经过期,就移除
                    list.remove(it)
                    withContext(Dispatchers.Main) { NativeIconAdWrapper(activity, bannerManager.createTargetAdParams(config)) }
                }
            } ?: withContext(Dispatchers.Main) { NativeIconAdWrapper(activity, bannerManager.createTargetAdParams(config)) }
        }

        var loaded = false
        // Set before loading, so the map holds the ad in progress; the failure path resets it.
        bannerManager.currentWorkAdMap[activity] = ad
        //如果广告没有加载成功,就等待广告加载成功
        if (!ad.isLoaded()) {
            // A timeout counts the same as a false result.
            loaded = withTimeoutOrNull(10000) {
                AdShowTask(bannerManager, ad, listener).execute()
            } ?: false
        } else {
            loaded = true
        }

        // On cancellation the ad is neither shown nor cleared, so the work ad stays set and
        // onFailed is not called.
        if (!scope.isActive) {
            break
        }

        if (!loaded) {
            //如果广告获取失败或者广告展示失败,就把展示失败的广告移除
            bannerManager.removeUsedAd(config)
            bannerManager.currentWorkAdMap[activity] = null
            triedList.add(config)
            continue
        }

        val adShowOptions = ad.api.data
        adShowOptions.paddingShow = isRefresh
        adShowOptions.layoutParams = params
        // Impression, click and failure events reach the caller's listener; close, show-failure
        // and icon events are dropped.
        adShowOptions.holder.value = object : AdShowEventListener {

            override fun onAdImpression(event: AdLogEvent) {
                listener?.onAdImpression(event)
            }

            override fun onAdClick(event: AdLogEvent) {
                listener?.onAdClick(event)
            }

            override fun onAdClose() {}

            override fun onFailed() {
                listener?.onFailed()
            }

            override fun onAdShowFailed(
                errorCode: Int,
                errorMessage: String,
                adId: String?
            ) {
            }

            override fun onAdIconGet(
                floatIconWrapper: FloatIconAdWrapper,
                iconPicUrl: String
            ) {
            }

        }
        ad.show()
        bannerManager.lastShowTimeStamp.set(System.currentTimeMillis())
        break
    }
    // Null here means the last config tried failed, or no config was available.
    if (bannerManager.currentWorkAdMap[activity] == null) {
        listener?.onFailed()
    }
}
