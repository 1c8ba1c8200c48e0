/*
 * Manages every interstitial-family type on top of BaseAdManager, as one lazily created singleton
 * whose work runs as coroutines in its own scope. Channels come from the local source, or from the
 * remote one, refreshed on demand, when the local source is empty. Both the preload path and the
 * load-and-show path hand the chosen source and this factory to the loader2 functions. The
 * on-screen ad is read from currentWorkAdMap, and at most one auto-refresh job is tracked at a
 * time.
 */
package com.obvavo.ads.factory3

import ads.FullscreenAd
import ads.InterstitialAdWrapper
import ads.loader2.AdDisplayListener
import ads.loader2.AdLoadAwaiter
import ads.loader2.BaseAdManager
import ads.loader2.IntersAdInitCoroutine
import ads.loader2.IntersAdParamsCoroutine
import ads.loader2.autoRefreshIntersAd
import ads.loader2.loadInterstitialAds
import ads.loader2.preloadIntersAds
import android.app.Activity
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.loader2.AdSource
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * The interstitial manager: preloads the interstitial channels into a per-activity ready cache and
 * shows the first one that loads. Its loops are the ads/loader2 bodies.
 */
class IntersAdFactory : BaseAdManager() {

    override val adType: AdType = AdType.INTERSTITIAL_AD

    /** Loaded interstitials per activity, ready to show. */
    val cacheReadyIntersMap: MutableMap<Activity, MutableList<InterstitialAdWrapper>> = ConcurrentHashMap()

    /** With the switch on, a click on a misTouch ad releases the other shown ads. */
    val clickAllInterstitialAdSwitch = AtomicBoolean(false)
    val isClickAllAd = AtomicBoolean(false)

    /** The shown ads tracked while the click-all switch is on. */
    val interstitialAdList: MutableList<InterstitialAdWrapper> = CopyOnWriteArrayList()

    /**
     * 0 means off. The value is read each time a round is scheduled, so changing it through
     * getAutoRefreshIntervalTime affects the next round.
     */
    private val autoRefreshIntervalTime = AtomicLong(0L)
    /**
     * Only the latest job is kept; startAutoRefresh cancels it before scheduling again.
     */
    private var autoRefreshJob: Job? = null

    /**
     * Covers the five interstitial types with ids 21 to 25; the P_INTERS group id 20 is not
     * included.
     */
    override fun obtainSupportType(): Array<AdType> = arrayOf(
        AdType.INTERSTITIAL_AD, AdType.INTERSTITIAL_VIDEO_AD, AdType.NATIVE_INTERS_AD,
        AdType.NATIVE_INTERS_VIDEO_AD, AdType.NATIVE_TEMPLATE_INTERS_AD
    )

    /** Takes the config's channels (the init body calls initFactory). */
    fun init(activity: Activity, adConfigs: List<AdChannelGameDTO>) {
        // The cast turns the coroutine object into the block that launch expects; init returns
        // before that block runs.
        launch(block = IntersAdInitCoroutine(this, activity, adConfigs, null) as suspend CoroutineScope.() -> Unit)
    }

    override suspend fun preloadAd(activity: Activity) {
        // The base-class preload accepts every channel and passes nextSuccess as false.
        preloadIntersAd(activity, false) { true }
    }

    /**
     * Requests the remote channels that pass the filter into the ready cache; the preload control
     * (3 = off) tells the body when to stop.
     */
    suspend fun preloadIntersAd(activity: Activity, nextSuccess: Boolean, filter: (AdChannelGameDTO) -> Boolean) {
        val prelCt = ObvavoAdConfSyncManager.getInstance().obtainControlPreloadAd()
        // Example: a control value of 3 returns here, before any remote refresh.
        if (prelCt == 3) return
        // The remote source is refreshed only when empty, then checked again, so an empty config
        // ends the preload without loading anything.
        if (targetAdConfSWARemote.size() == 0) updateRemoteAdCof()
        if (targetAdConfSWARemote.size() == 0) return
        preloadIntersAds(targetAdConfSWARemote, filter, this, activity, prelCt, nextSuccess)
    }

    suspend fun createIntersAd(activity: Activity, dto: AdChannelGameDTO): InterstitialAdWrapper =
        withContext(Dispatchers.Main, IntersAdParamsCoroutine(this, activity, dto, null) as suspend CoroutineScope.() -> InterstitialAdWrapper)

    /** Loads the ad; true once it is loaded, false on an error or while its placement cools down. */
    suspend fun requestIntersAd(wrapper: InterstitialAdWrapper): Boolean = AdLoadAwaiter(wrapper).await()

    fun loadAndShowIntersAd(activity: Activity, adType: AdType?, adStyle: AdStyle?) {
        // No listener is passed, so a failure here is reported to no one.
        launch { loadAndShowIntersAdWithCoroutine(activity, adType, adStyle, null) }
    }

    /**
     * Shows the first channel of the type and style that loads, the local config first and the
     * remote one when that is empty; the listener hears onFailed when none does.
     */
    suspend fun loadAndShowIntersAdWithCoroutine(activity: Activity, adType: AdType?, adStyle: AdStyle?, listener: AdDisplayListener?) {
        var adConf: AdSource? = targetAdConfSWA
        // A null or empty local source falls back to the remote one, which is refreshed first only
        // if it is empty.
        if (adConf == null || adConf.size() == 0) {
            if (targetAdConfSWARemote.size() == 0) updateRemoteAdCof()
            adConf = targetAdConfSWARemote
        }
        // Checks whichever source was chosen. An empty remote source after refresh gives onFailed,
        // when a listener was given.
        if (adConf.size() == 0) {
            listener?.onFailed()
            return
        }
        loadInterstitialAds(this, adConf, adType, adStyle, activity, listener)
    }

    /**
     * No current ad for the activity gives false; == true turns a null result into false.
     */
    fun intersAdIsShow(activity: Activity): Boolean = (currentWorkAdMap[activity] as FullscreenAd?)?.isShow() == true

    fun getAutoRefreshIntervalTime(): AtomicLong = autoRefreshIntervalTime

    /** Starts the auto refresh of the activity anew; an interval of 0 ms leaves it off. */
    fun startAutoRefresh(activity: Activity) {
        // Cancelling first keeps one refresh job per factory, so a job started for another
        // activity is cancelled too.
        autoRefreshJob?.cancel()
        _startAutoRefresh(activity)
    }

    /** Schedules the next round: after the interval, an interstitial unless one is on screen. */
    fun _startAutoRefresh(activity: Activity) {
        // An interval at or below 0 schedules nothing and leaves autoRefreshJob as it was.
        if (autoRefreshIntervalTime.get() <= 0L) return
        autoRefreshJob = launch { autoRefreshIntersAd(this@IntersAdFactory, activity) }
    }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls still create one instance.
         */
        private val S_INSTANCE by lazy { IntersAdFactory() }

        @JvmStatic
        fun getInstance(): IntersAdFactory = S_INSTANCE
    }
}
