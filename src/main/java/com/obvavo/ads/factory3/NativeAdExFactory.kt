/*
 * Manages the NATIVE_AD_EX types. init hands the config's channels to an init body, and preloadAd
 * and preLoadNativeAd fill cacheReadyNativeMap through batch bodies.
 * loadAndShowNativeAdWithCoroutine fills the activity's slot in currentWorkAdMap, the same map the
 * close and isShow calls read. Creating and loading a wrapper both run on the main thread, and the
 * channel source comes from the showSource and preloadSource helpers this factory shares with
 * NativeAdFactory.
 */
package com.obvavo.ads.factory3

import android.app.Activity
import android.widget.FrameLayout
import ads.NativeAdWrapper
import ads.loader2.AdStateCallback
import ads.loader2.BaseAdManager
import ads.loader2.NativeAdDestroyCoroutine
import ads.loader2.LoadAdCoroutine
import ads.loader2.NativeAdBatchLoader
import ads.loader2.NativeAdExFillCoroutine
import ads.loader2.NativeAdInitCoroutine
import ads.loader2.NativeAdParamsCoroutine
import ads.loader2.NativeExPreloadTask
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

/**
 * The layered native ad manager (the nativeEx channels): the same jobs as [NativeAdFactory], on
 * its own bodies.
 */
class NativeAdExFactory : BaseAdManager() {

    /** Loaded ads waiting to be shown, per activity. */
    val cacheReadyNativeMap: MutableMap<Activity, MutableList<NativeAdWrapper>> = ConcurrentHashMap()

    override val adType: AdType = AdType.NATIVE_AD_EX

    override fun obtainSupportType(): Array<AdType> = arrayOf(AdType.NATIVE_AD_EX, AdType.NATIVE_VIDEO_AD_EX)

    /** Takes the config's channels (the init body calls initFactory). */
    fun init(activity: Activity, adConfigs: List<AdChannelGameDTO>) {
        // Fires and returns at once on the manager's own scope, so the channels may not be in
        // place when init returns.
        launch(block = NativeAdInitCoroutine(this, activity, adConfigs, null) as suspend CoroutineScope.() -> Unit)
    }

    override suspend fun preloadAd(activity: Activity) {
        // Runs the task through its invoke operator, with a filter that lets every channel
        // through.
        NativeExPreloadTask(this, activity) { true }()
    }

    fun nativeIsShow(activity: Activity): Boolean =
        (currentWorkAdMap[activity] as? NativeAdWrapper)?.isShow() ?: false

    suspend fun closeNativeAdWithCoroutine(activity: Activity) {
        // Does nothing when the activity has no current ad, or when its current ad is not a native
        // wrapper.
        val ad = currentWorkAdMap[activity] as? NativeAdWrapper ?: return
        withContext(Dispatchers.Main, NativeAdDestroyCoroutine(ad, null) as suspend CoroutineScope.() -> Unit)
    }

    suspend fun createNativeAd(activity: Activity, dto: AdChannelGameDTO): NativeAdWrapper =
        withContext(Dispatchers.Main, NativeAdParamsCoroutine(this, activity, dto, null) as suspend CoroutineScope.() -> NativeAdWrapper)

    /** Loads the ad; false when it fails or its placement is in cooldown. */
    suspend fun requestNativeAd(ad: NativeAdWrapper): Boolean =
        withContext(Dispatchers.Main) { LoadAdCoroutine.run(ad) == true }

    suspend fun loadAndShowNativeAdWithCoroutine(
        activity: Activity,
        params: FrameLayout.LayoutParams,
        layerCount: Int,
        listener: AdStateCallback?,
        ratio: Float,
        style: AdStyle?,
    ) {
        val source = showSource()
        if (source != null) {
            // coroutineScope returns only after every child the fill starts has finished, so the
            // check below sees the slot the fill left.
            coroutineScope { NativeAdExFillCoroutine(this@NativeAdExFactory, activity, source, style, params, layerCount, ratio).fill(this) }
        }
        // The listener hears only of failure here. With no source the fill is skipped, and
        // onFailed follows if the slot is empty. If an ad from an earlier show is still current,
        // no onFailed is sent even when this fill placed nothing.
        if (currentWorkAdMap[activity] == null) listener?.onFailed()
    }

    suspend fun preLoadNativeAd(activity: Activity, filter: (AdChannelGameDTO) -> Boolean) {
        val source = preloadSource() ?: return
        // The preload control is read from the server controls on each call, and is 0 when absent.
        NativeAdBatchLoader(source, filter, this, activity, ObvavoAdConfSyncManager.getInstance().obtainControlPreloadAd()).load()
    }

    companion object {
        /**
         * lazy's default synchronized mode builds the one shared instance on the first getInstance
         * call, even when threads race.
         */
        private val S_INSTANCE by lazy { NativeAdExFactory() }

        @JvmStatic
        fun getInstance(): NativeAdExFactory = S_INSTANCE
    }
}
