/*
 * Manages reward video ads. init hands over the config's channels, preloadAd and preloadRewardAd
 * fill cacheReadyRewardMap through preload bodies, and loadAndShowRewardAdWithCoroutine runs the
 * show loop over one channel source. The preload prefers the fetched channels while the show
 * prefers the config's, so the two can draw on different lists. requestRewardVideoAd turns the
 * wrapper's load callbacks into a suspending true or false on the main thread.
 */
package com.obvavo.ads.factory3

import adcore.AdapterError
import ads.AdApi
import ads.RewardVideoAdWrapper
import ads.loader2.BaseAdManager
import ads.loader2.PreloadRewardAdCoroutine
import ads.loader2.RewardAdCreator
import ads.loader2.RewardAdListener
import ads.loader2.RewardFactoryInitCoroutine
import ads.loader2.RewardListener
import ads.loader2.RewardPreloadJob
import ads.loader2.rewardLoadCoroutine
import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ads.loader2.AdSource

/**
 * The reward video manager: reward channels of the config, preloaded into a per-activity ready
 * cache and shown one at a time; its loops are the ads/loader2 Reward* bodies.
 */
class RewardAdFactory : BaseAdManager() {

    override val adType: AdType = AdType.REWARD_VIDEO_AD

    /** Loaded reward videos per activity, ready to show. */
    val cacheReadyRewardMap: MutableMap<Activity, MutableList<RewardVideoAdWrapper>> = ConcurrentHashMap()

    /** True while a reward video is on screen. */
    val isWatchingVideo = AtomicBoolean(false)

    override fun obtainSupportType(): Array<AdType> = arrayOf(AdType.REWARD_VIDEO_AD)

    fun isWatchVideo(): Boolean = isWatchingVideo.get()

    /** Takes the config's channels (the init body calls initFactory). */
    fun init(activity: Activity, adConfigs: List<AdChannelGameDTO>) {
        // Launched on the manager's scope and not awaited.
        launch(block = RewardFactoryInitCoroutine(this, activity, adConfigs, null) as suspend CoroutineScope.() -> Unit)
    }

    override suspend fun preloadAd(activity: Activity) {
        // Every channel passes this filter.
        PreloadRewardAdCoroutine.run(this, activity) { true }
    }

    /**
     * Requests the channels that pass the filter into the ready cache, those fetched for the type
     * first; the preload control tells the body when to stop.
     */
    suspend fun preloadRewardAd(activity: Activity, nextSuccess: Boolean, filter: (AdChannelGameDTO) -> Boolean) {
        // Falls back to the config's list whenever the fetched one is empty, even if the config's
        // list is empty too; only a null config list skips the job.
        val source = targetAdConfSWARemote.takeIf { it.size() > 0 } ?: targetAdConfSWA ?: return
        RewardPreloadJob(source, filter, this, activity, ObvavoAdConfSyncManager.getInstance().obtainControlPreloadAd(), nextSuccess).run()
    }

    suspend fun createRewardVideoAd(activity: Activity, dto: AdChannelGameDTO): RewardVideoAdWrapper =
        withContext(Dispatchers.Main, RewardAdCreator(this, activity, dto, null) as suspend CoroutineScope.() -> RewardVideoAdWrapper)

    /** Loads the ad; true once it is loaded, false on an error. */
    suspend fun requestRewardVideoAd(ad: RewardVideoAdWrapper): Boolean = withContext(Dispatchers.Main) {
        // Suspends until one of the two callbacks fires. Each callback checks isActive, so a
        // second callback, or one after cancellation, does not resume again, which would throw.
        suspendCancellableCoroutine { cont ->
            ad.api.data.holder.value = object : RewardAdListener() {
                override fun onAdLoaded(ad: AdApi) {
                    if (cont.isActive) cont.resume(true)
                }

                override fun onError(ad: AdApi, error: AdapterError) {
                    // The base handling runs before the result is sent.
                    super.onError(ad, error)
                    if (cont.isActive) cont.resume(false)
                }
            }
            // loadAd is called only after the listener is set, so a load that reports at once is
            // still heard.
            ad.loadAd()
        }
    }

    /**
     * Shows the first reward channel that loads, the config's first and those fetched for the type
     * when it has none; the listener hears of the reward, or onFailed when none is shown.
     */
    suspend fun loadAndShowRewardAdWithCoroutine(activity: Activity, listener: RewardListener?) {
        var source: AdSource? = targetAdConfSWA
        // Example: when the config list is null or empty and the remote list is empty,
        // updateRemoteAdCof runs and the remote list is taken. If it is still empty, onFailed
        // follows and no loop runs.
        if (source == null || source.size() == 0) {
            if (targetAdConfSWARemote.size() == 0) updateRemoteAdCof()
            source = targetAdConfSWARemote
        }
        if (source.size() == 0) {
            listener?.onFailed()
            return
        }
        // The source reaching this call is never empty.
        rewardLoadCoroutine(this, source, activity, listener)
    }

    companion object {
        private val S_INSTANCE by lazy { RewardAdFactory() }

        @JvmStatic
        fun getInstance(): RewardAdFactory = S_INSTANCE
    }
}
