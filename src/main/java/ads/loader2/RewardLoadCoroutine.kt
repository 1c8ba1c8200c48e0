/*
 * Finds a loaded reward video ad for an activity and shows it, and a callback reports the reward
 * and starts a preload. A loading flag turns away overlapping calls and is reset in finally. Each
 * config is tried once: a cached loaded ad is reused, otherwise the factory creates one, which
 * gets five seconds to load.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.ObvavoAds
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref

suspend fun rewardLoadCoroutine(
    rewardManager: RewardAdFactory, adSource: AdSource,
    activity: Activity, adEventListener: RewardListener?
) {

    // A call made while a load is running returns at once; the flag is cleared at the end, also
    // when the loop fails.
    if (rewardManager.isLoadingFlag.get()) {
        return
    }

    rewardManager.isLoadingFlag.set(true)
    try {

    val gameIdList = ArrayList<AdChannelGameDTO>()
    val adSourceSize = adSource.size()

    while (true){
        if(gameIdList.size == adSourceSize){
            break
        }

        val config = adSource.next()?: break

        if(gameIdList.contains(config)){
            continue
        }

        // Unlike the banner path, a cached ad that is no longer loaded stays in the cache list,
        // and a new ad is created beside it.
        val ad = rewardManager.cacheReadyRewardMap[activity].let { list ->
            list?.find { it.placementId == config.id }?.let {
                if (it.isLoaded()) {
                    it
                } else {
                    rewardManager.createRewardVideoAd(activity, config)
                }
            } ?: rewardManager.createRewardVideoAd(activity, config)
        }

        rewardManager.currentWorkAdMap[activity] = ad
        // A 5000 ms timeout gives false, the same as a failed request.
        val isLoaded = if (!ad.isLoaded()) {
            withTimeoutOrNull(5000) {
                rewardRequestCoroutine(rewardManager, ad)
            } ?: false
        } else {
            true
        }

        // On failure the work ad and watching flag are cleared and the config is marked used
        // before the next one is tried.
        if (!isLoaded) {
            rewardManager.currentWorkAdMap[activity] = null
            rewardManager.isWatchingVideo.set(false)
            rewardManager.removeUsedAd(config)
            gameIdList.add(config)
            continue
        }

        val isRewarded = Ref.BooleanRef()
        // Puts the config in cooldown, stamps the time, uncaches the ad, reports the reward, then
        // preloads after a second.
        val rewardedCallback: (Boolean) -> Unit = {
            isReward->
            ObvavoAds.getInstance()
                .checkSingleAdInCD(AdType.positionByType(config.adType,AdType.FAILED_AD),config.id!!, true)
            rewardManager.lastShowTimeStamp.set(System.currentTimeMillis())
            rewardManager.cacheReadyRewardMap[activity]?.remove(ad)
            adEventListener?.onReward(isReward)
            rewardManager.launch { RewardAdPreloadTask(rewardManager, activity, gameIdList).execute() }
        }

        // The listener is installed and watching is set before show(), so events during the show
        // reach the callback.
        ad.api.data.holder.value = RewardAdShowListener(rewardManager,config,rewardedCallback,isRewarded)
        rewardManager.isWatchingVideo.set(true)
        ad.show()

        rewardManager.lastShowTimeStamp.set(System.currentTimeMillis())
        break
    }

    // Null means every tried config failed or the source gave none.
    if (rewardManager.currentWorkAdMap[activity] == null) {
        adEventListener?.onFailed()
    }

    } finally {
        rewardManager.isLoadingFlag.set(false)
    }
}
