/*
 * Manages the plain native ad types the same way as the ex factory, except that a missing source
 * fails the show at once. The file also holds the channel-source helpers both native factories
 * use. showSource prefers the config's channels and fetches remote ones only when it must,
 * preloadSource never fetches, and toAdListener adapts the game's callback to the show loop's
 * listener.
 */
package com.obvavo.ads.factory3

import android.app.Activity
import android.widget.FrameLayout
import ads.NativeAdWrapper
import ads.loader2.AdShowEventListener
import ads.loader2.AdStateCallback
import ads.loader2.BaseAdManager
import ads.loader2.CreateNativeAdCoroutine
import ads.loader2.HideNativeAdCoroutine
import ads.loader2.LoadAdCoroutine
import ads.loader2.NativeAdPreloader
import ads.loader2.NativeFactoryInitCoroutine
import ads.loader2.fillNativeAds
import ads.loader2.prefetchNativeAds
import com.obvavo.ads.AdStyle
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.loader2.AdSource

/**
 * The native ad manager: native channels of the config, shown one at a time per activity in the
 * layout their style picks, with a cache of preloaded ads.
 */
class NativeAdFactory : BaseAdManager() {

    /** Loaded ads waiting to be shown, per activity. */
    val cacheReadyNativeMap: MutableMap<Activity, MutableList<NativeAdWrapper>> = ConcurrentHashMap()

    override val adType: AdType = AdType.NATIVE_AD

    override fun obtainSupportType(): Array<AdType> =
        arrayOf(AdType.NATIVE_AD, AdType.NATIVE_VIDEO_AD, AdType.NATIVE_TEMPLATE_AD)

    /** Takes the config's channels (the init body calls initFactory). */
    fun init(activity: Activity, adConfigs: List<AdChannelGameDTO>) {
        // Launched on the manager's scope and not awaited.
        launch(block = NativeFactoryInitCoroutine(this, activity, adConfigs, null) as suspend CoroutineScope.() -> Unit)
    }

    override suspend fun preloadAd(activity: Activity) {
        // Every channel passes the filter here; preLoadNativeAd is the filtered route.
        NativeAdPreloader(this, activity) { true }.execute()
    }

    fun nativeIsShow(activity: Activity): Boolean =
        (currentWorkAdMap[activity] as? NativeAdWrapper)?.isShow() ?: false

    suspend fun closeNativeAdWithCoroutine(activity: Activity) {
        val ad = currentWorkAdMap[activity] as? NativeAdWrapper ?: return
        // The caller suspends until the hide body finishes on the main thread.
        withContext(Dispatchers.Main, HideNativeAdCoroutine(ad, null) as suspend CoroutineScope.() -> Unit)
    }

    suspend fun createNativeAd(activity: Activity, dto: AdChannelGameDTO): NativeAdWrapper =
        withContext(Dispatchers.Main, CreateNativeAdCoroutine(this, activity, dto, null) as suspend CoroutineScope.() -> NativeAdWrapper)

    /** Loads the ad; false when it fails or its placement is in cooldown. */
    suspend fun requestNativeAd(ad: NativeAdWrapper): Boolean =
        withContext(Dispatchers.Main) { LoadAdCoroutine.run(ad) == true }

    suspend fun loadAndShowNativeAdWithCoroutine(
        activity: Activity,
        params: FrameLayout.LayoutParams,
        position: Int,
        listener: AdStateCallback?,
        ratio: Float,
        style: AdStyle?,
    ) {
        val source = showSource()
        // Unlike the ex factory, a missing source reports onFailed and returns before any fill.
        if (source == null) {
            listener?.onFailed()
            return
        }
        coroutineScope {
            // The listener is adapted so the fill loop can report fail and close, and a null
            // listener passes null. The block's own scope is handed in, and coroutineScope waits
            // for everything launched in it.
            fillNativeAds(this@NativeAdFactory, activity, source, style, params, position, ratio, listener?.let { toAdListener(it) }, this)
        }
    }

    suspend fun preLoadNativeAd(activity: Activity, filter: (AdChannelGameDTO) -> Boolean) {
        val source = preloadSource() ?: return
        // Returns without preloading when neither channel list has entries.
        prefetchNativeAds(this, activity, source, filter, ObvavoAdConfSyncManager.getInstance().obtainControlPreloadAd())
    }

    companion object {
        private val S_INSTANCE by lazy { NativeAdFactory() }

        @JvmStatic
        fun getInstance(): NativeAdFactory = S_INSTANCE
    }
}

/** The config's channels, else those fetched for the type. */
internal suspend fun BaseAdManager.showSource(): AdSource? {
    // Example: with a config list of 0 entries and a remote list of 0, updateRemoteAdCof runs. If
    // the remote list now holds 3, it is returned; if it still holds 0, the result is null. A
    // non-empty remote list is never refreshed here, and a non-empty config list always wins.
    targetAdConfSWA?.takeIf { it.size() > 0 }?.let { return it }
    if (targetAdConfSWARemote.size() == 0) updateRemoteAdCof()
    return targetAdConfSWARemote.takeIf { it.size() > 0 }
}

/** The config's channels (those the show picks from), else those fetched for the type. */
internal fun BaseAdManager.preloadSource(): AdSource? =
    targetAdConfSWA?.takeIf { it.size() > 0 } ?: targetAdConfSWARemote.takeIf { it.size() > 0 }

/** The game's fail/close callback as the listener the show loops report to. */
internal fun toAdListener(callback: AdStateCallback): AdShowEventListener = object : AdShowEventListener {
    override fun onFailed() = callback.onFailed()
    // The show loop's close event maps to onClosed, the name the game's callback uses.
    override fun onAdClose() = callback.onClosed()
}
