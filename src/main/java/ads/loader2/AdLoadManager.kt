/*
 * Loads native icon ads and shows them over an activity, through one process-wide instance from
 * getInstance. Loaded wrappers wait in cacheReadyAdMap per activity, while the shown one is
 * tracked in currentWorkAdMap. Channels come from adSource, which prefers the local config and
 * falls back to the remote one. Every show started by showAd runs in job, and the next showAd
 * cancels it first, so at most one such show runs at a time; loads and shows run as coroutines
 * started through launch.
 */
package ads.loader2

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import ads.NativeIconAdWrapper
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The native icon ad manager: loads the config's icon channels through NativeIconAdWrapper, keeps
 * the loaded ones per activity and shows one at a time; a closed icon is reloaded.
 */
class AdLoadManager : BaseAdManager() {

    override val adType = AdType.NATIVE_ICON_AD

    /** Loaded icons waiting to be shown, per activity. */
    val cacheReadyAdMap: MutableMap<Activity, MutableList<NativeIconAdWrapper>> = ConcurrentHashMap()

    /** Set while only the V51 style may be shown. */
    val flag = AtomicBoolean(false)

    /** The running show, cancelled by the next one. */
    var job: Job? = null

    /** How long the helper waits before it shows. */
    val delayLazy: Lazy<AtomicLong> = lazy { AtomicLong(HELPER_DELAY_MS) }

    companion object {
        const val HELPER_DELAY_MS = 2000L
        /**
         * The per-channel limit of the cache-filling loop in showAd.
         */
        const val LOAD_TIMEOUT_MS = 10_000L

        /**
         * Built on the first getInstance; Kotlin's default lazy is synchronized, so threads racing
         * there still get one instance.
         */
        private val S_INSTANCE by lazy { AdLoadManager() }

        @JvmStatic
        fun getInstance(): AdLoadManager = S_INSTANCE
    }

    override fun obtainSupportType(): Array<AdType> = arrayOf(AdType.NATIVE_ICON_AD)

    /**
     * Takes the config's channels: ConfigInitCoroutine runs initFactory, which preloads when they
     * are new.
     */
    fun init(activity: Activity, adConfigs: List<AdChannelGameDTO>) {
        // ConfigInitCoroutine is passed to launch as a suspend lambda on the scope.
        launch(block = ConfigInitCoroutine(this, activity, adConfigs, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * A preload is a cache fill with no closed icon, no refresh and every channel let through.
     */
    override suspend fun preloadAd(activity: Activity) = showAd(activity, null, false) { true }

    fun preload(activity: Activity) {
        launch { preloadAd(activity) }
    }

    /** The local channels, else the remote ones after a refresh; null when both are empty. */
    private suspend fun adSource(): AdSource? {
        // A non-empty local list wins; the remote list is refreshed only when it is empty, so a
        // non-empty remote list is reused as it is.
        targetAdConfSWA?.let { if (it.size() > 0) return it }
        if (targetAdConfSWARemote.size() == 0) updateRemoteAdCof()
        // Null rather than an empty source lets callers report failure at once.
        return targetAdConfSWARemote.takeIf { it.size() > 0 }
    }

    /** Loads the icon and waits for the result: false on a failure or while its placement cools down. */
    suspend fun fetchAd(ad: NativeIconAdWrapper, listener: AdStateListener?): Boolean = checkSingleAd(listener, ad)

    suspend fun showAd(ad: NativeIconAdWrapper, listener: AdStateListener?): Boolean = fetchAd(ad, listener)

    suspend fun loadAd(ad: NativeIconAdWrapper, listener: AdStateListener?): Boolean = fetchAd(ad, listener)

    /**
     * Loads one more icon into the activity's cache from the channels the filter passes, skipping
     * placements already cached; a refresh first drops cached icons that are no longer loaded. The
     * closed icon, if given, stops being the activity's current one.
     */
    suspend fun showAd(activity: Activity, ad: NativeIconAdWrapper?, isRefresh: Boolean, filter: (AdChannelGameDTO) -> Boolean) {
        // Compared by identity, so the current icon is cleared only if it is still the closed one
        // and a newer icon is kept.
        if (ad != null && currentWorkAdMap[activity] === ad) currentWorkAdMap[activity] = null
        val source = adSource() ?: return
        val cached = cacheReadyAdMap.getOrPut(activity) { Collections.synchronizedList(ArrayList()) }
        // Dropping unloaded wrappers frees their placements, so the loop below can load them
        // again.
        if (isRefresh) cached.removeAll { !it.isLoaded() }
        // map builds a new list first, so the loop does not see changes to the source's items
        // while it runs.
        for (dto in source.items.map { it.dto }) {
            // Placements that already have a cached wrapper are skipped, so each appears at most
            // once per activity.
            if (!filter(dto) || cached.any { it.placementId == dto.id }) continue
            // The wrapper is built on the main dispatcher.
            val wrapper = withContext(Dispatchers.Main) { NativeIconAdWrapper(activity, createTargetAdParams(dto)) }
            // A timeout gives null and "== true" counts null and false alike as failure; the first
            // success ends the call, so one call adds at most one icon.
            if (withTimeoutOrNull(LOAD_TIMEOUT_MS) { fetchAd(wrapper, null) } == true) {
                cached.add(wrapper)
                return
            }
            // A failed or timed-out channel goes to removeUsedAd before the next one is tried.
            removeUsedAd(dto)
        }
    }

    /** Shows the first icon that loads, in params (or full screen); the listener hears a failure or the close. */
    suspend fun loadBanner(activity: Activity, params: FrameLayout.LayoutParams, adPosition: Int, listener: AdStateListener?, fullScreen: Boolean) {
        val source = adSource()
        if (source == null) {
            listener?.onFailed()
            return
        }
        // coroutineScope returns only when everything the show job starts in it has ended, and
        // cancelling job cancels them too.
        coroutineScope { InterstitialShowJob(source, this@AdLoadManager, activity, fullScreen, params, adPosition, listener).run(this) }
    }

    /** Shows the first icon that loads in params, skipping V51 styles; the listener hears its events. */
    suspend fun showBanner(activity: Activity, params: FrameLayout.LayoutParams, adScene: Int, listener: AdShowEventListener?, isRefresh: Boolean, adRatio: Float) {
        val source = adSource()
        if (source == null) {
            listener?.onFailed()
            return
        }
        coroutineScope { bannerLoadCoroutine(this, this@AdLoadManager, activity, source, isRefresh, params, adScene, adRatio, listener) }
    }

    /** Shows an icon on the activity in params, in place of the running show. */
    fun showAd(activity: Activity, params: FrameLayout.LayoutParams = iconParams(activity), listener: AdStateListener? = null) {
        // cancel is cooperative: the old show stops at its next suspension point.
        job?.cancel()
        // Position 0, not full screen.
        job = launch { loadBanner(activity, params, 0, listener, false) }
    }

    /** Shows the helper icon and closes it after DelayedHelperClose's wait. */
    fun showHelper(activity: Activity, listener: AdStateListener?) {
        showAd(activity, listener = listener)
        // The closing coroutine is launched apart from job, so a later showAd does not cancel it.
        launch { DelayedHelperClose(this@AdLoadManager, activity).run() }
    }

    /** Hides the activity's icon if it is showing. */
    fun closeHelper(activity: Activity) {
        // Stops a show that is still loading; an icon already shown is then handed to
        // ShowAdCoroutine with no listener.
        job?.cancel()
        (currentWorkAdMap[activity] as NativeIconAdWrapper?)?.let {
            launch(block = ShowAdCoroutine(it, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    /** Shows an icon once delayLazy has passed. */
    fun runDelayedTask(activity: Activity) {
        // The delay is read once here, so a later change does not alter a run already started.
        launch { DelayedShowAction(delayLazy.value.get(), this@AdLoadManager, activity).execute() }
    }

    /** A square icon at the right edge, a fifth of the screen's width. */
    private fun iconParams(activity: Activity): FrameLayout.LayoutParams {
        // Integer division: a 1080-pixel-wide screen gives a 216-pixel square.
        val size = activity.resources.displayMetrics.widthPixels / 5
        return FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL)
    }
}
