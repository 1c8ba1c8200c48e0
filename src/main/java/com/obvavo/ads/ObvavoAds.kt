/*
 * A process-wide singleton through which the game drives ads. init stores the activity and
 * registers one touch receiver on the application context. refreshNetConf feeds the cached channel
 * config to every ad manager. Each show method launches a task in the scope of the matching
 * factory or preloader and returns at once. Alongside these, it keeps per-placement show times for
 * a cooldown, a main-thread idle timer that triggers the no-operation ad, and a bounded list of
 * recent touches.
 */
package com.obvavo.ads

import ads.ChainedIntersListener
import ads.TouchEventReceiver
import ads.loader2.BannerManager
import ads.loader2.AdDisplayListener
import ads.loader2.IntersAdLoadAction
import ads.AutoShowRewardListener
import ads.NoOperationRetryListener
import ads.loader2.RewardAdShowTask
import com.obvavo.ads.factory3.RewardAdFactory
import ads.loader2.AdLoadManager
import ads.loader2.AdStateListener
import ads.loader2.FloatAdPreloader
import android.widget.FrameLayout
import ads.loader2.AdStateCallback
import ads.loader2.CloseNativeAdTask
import ads.loader2.NativeAdCloseJob
import ads.loader2.NativeAdLoadTask
import ads.loader2.StyledNativeAdLoadTask
import ads.loader2.loadNativeAdEx
import ads.loader2.showNativeAd
import com.obvavo.ads.factory3.NativeAdExFactory
import com.obvavo.ads.factory3.NativeAdFactory
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obvavo.ads.factory3.IntersAdFactory
import com.obvavo.core.statistics.ReportEventFactory
import com.obvavo.core.tool.MapWrapper
import motionevent.MotionEventRecord
import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK facade the game talks to: placement cooldowns, events, the no-operation ad and the
 * touches of the game screen.
 */
open class ObvavoAds {
    /** The game screen, set by [init]. */
    @JvmField
    var mActivity: Activity? = null

    /** Where banners go: true at the top of the screen, false (the default) at the bottom. */
    @JvmField
    var bannerOnTop = false

    /** The latest touches of the game screen, oldest first. */
    @JvmField
    val motionEventRecords = ArrayList<MotionEventRecord>()

    /**
     * Keyed by placement id alone, so the ad type plays no part in the cooldown.
     */
    private val lastShowTimes = ConcurrentHashMap<String, Long>()
    /**
     * Bound to the main looper, so the idle task runs on the UI thread whichever thread started
     * the timer.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The pending idle task, kept so that stopNoOperatorTimer can remove exactly that task.
     */
    private var noOperationTask: Runnable? = null
    private val touchReceiver = TouchEventReceiver(this)
    /**
     * The context the receiver is registered on, compared on each init so the receiver is not
     * registered twice.
     */
    private var touchReceiverContext: Context? = null

    /**
     * Takes the game screen and listens to its touch broadcasts.
     */
    fun init(activity: Activity) {
        mActivity = activity
        val app = activity.applicationContext
        // Reference comparison. A second init with another activity of the same app skips
        // registration, because the application context is the same. Nothing in this class
        // unregisters the receiver.
        if (touchReceiverContext !== app) {
            touchReceiverContext = app
            val filter = IntentFilter().apply {
                addAction("touchEventDown")
                addAction("touchEvent")
                addAction("touchEventUp")
            }
            // LocalBroadcastManager delivers only broadcasts that are sent in-process through the
            // same manager.
            LocalBroadcastManager.getInstance(app).registerReceiver(touchReceiver, filter)
        }
    }

    /**
     * Whether the placement id was shown within the last [SINGLE_AD_CD_MILLIS]; with autoRecord the
     * call also records a show now.
     */
    fun checkSingleAdInCD(type: AdType?, id: String, autoRecord: Boolean = false): Boolean {
        // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes cannot shorten
        // or stretch the cooldown.
        val now = SystemClock.elapsedRealtime()
        val last = lastShowTimes[id]
        // The previous time has already been read, so the result still reflects the earlier show.
        // The first call with autoRecord returns false and starts a cooldown.
        if (autoRecord) {
            lastShowTimes[id] = now
        }
        // Example: shown at 100000 ms, a check at 120000 gives 20000 < 30000, so true; a check at
        // 130000 gives exactly 30000, so false. The type argument is not used.
        return last != null && now - last < SINGLE_AD_CD_MILLIS
    }

    fun onEventObject(eventId: String, event: MapWrapper) {
        ReportEventFactory.make().onEventObject(eventId, event)
    }

    /**
     * Resumes the web views of the game screen, which an ad may have paused.
     */
    fun resumeWebView() {
        val activity = mActivity ?: return
        // The tree is walked on the UI thread, which WebView calls require.
        activity.runOnUiThread { resumeWebViews(activity.window.decorView) }
    }

    private fun resumeWebViews(view: View) {
        if (view is WebView) {
            view.onResume()
            // resumeTimers acts on every WebView in the process, so calling it for each view
            // repeats the same effect.
            view.resumeTimers()
        } else if (view is ViewGroup) {
            // Depth-first over every child, so web views nested at any depth are reached.
            for (i in 0 until view.childCount) {
                resumeWebViews(view.getChildAt(i))
            }
        }
    }

    /**
     * Re-initialises the ad managers from the cached config, once there is a game screen.
     */
    fun refreshNetConf() {
        // Without an activity nothing is re-initialised and the cached config is not read.
        val activity = mActivity ?: return
        // The ad managers join here: each one's initFactory(activity, its channels of the cache).
        val channels = ObvavoAdConfSyncManager.getInstance().obtainCacheAdConf()
        AdLoadManager.getInstance().init(activity, channels)
        FloatAdPreloader.scope.init(activity, channels)
        BannerManager.getInstance().init(activity, channels)
        RewardAdFactory.getInstance().init(activity, channels)
        // IntersAdFactory's init only launches a coroutine, so this call can return before its
        // initialisation is done.
        IntersAdFactory.getInstance().init(activity, channels)
        NativeAdFactory.getInstance().init(activity, channels)
        NativeAdExFactory.getInstance().init(activity, channels)
    }

    fun getBannerLocation(): Boolean = bannerOnTop

    /**
     * Shows an interstitial of the type, and after each close another one while retries are left.
     */
    fun showMultipleIntersAd(activity: Activity, adType: AdType, listener: AdDisplayListener?, retries: Int) {
        val factory = IntersAdFactory.getInstance()
        val chained = ChainedIntersListener(this, activity, adType, listener, retries)
        // launch returns at once; the load and show run later in the factory's scope.
        factory.launch { IntersAdLoadAction(factory, activity, adType, chained).execute() }
    }

    /**
     * Shows a reward video, and after its reward or failure the next one.
     */
    fun autoShowRewardVideoAd(activity: Activity) {
        val factory = RewardAdFactory.getInstance()
        // this@ObvavoAds is needed because inside launch's lambda this is the CoroutineScope. The
        // trailing () invokes the task.
        factory.launch { RewardAdShowTask(factory, activity, AutoShowRewardListener(activity, this@ObvavoAds))() }
    }

    /**
     * Shows a native icon ad on the activity in params; the listener hears a failure or the close.
     */
    fun showNativeIconAd(activity: Activity, params: FrameLayout.LayoutParams, listener: AdStateListener? = null) =
        AdLoadManager.getInstance().showAd(activity, params, listener)

    /**
     * Shows a float icon ad on the activity; after closeLimitMs it is closed and the next one shown.
     */
    fun showFloatAd(activity: Activity, closeLimitMs: Long) {
        val preloader = FloatAdPreloader.scope
        preloader.launch {
            // Loading and showing run in order within one coroutine, so showFloatAd starts only
            // after loadNativeFloatAd returns.
            preloader.loadNativeFloatAd(activity)
            preloader.showFloatAd(closeLimitMs, activity)
        }
    }

    /**
     * Shows a native ad of the config's channels at params (only channels of style, when given);
     * listener hears of its close or that none could be shown.
     */
    @JvmOverloads
    fun showNativeAd(activity: Activity, params: FrameLayout.LayoutParams, position: Int, listener: AdStateCallback, ratio: Float, style: AdStyle? = null) {
        val factory = NativeAdFactory.getInstance()
        factory.launch {
            // Both tasks receive the same arguments and are invoked as functions; only the styled
            // one also gets style.
            if (style == null) NativeAdLoadTask(factory, activity, params, position, listener, ratio)()
            else StyledNativeAdLoadTask(factory, activity, params, position, listener, ratio, style)()
        }
    }

    fun closeNativeAd(activity: Activity) {
        val factory = NativeAdFactory.getInstance()
        factory.launch { CloseNativeAdTask(factory, activity).execute() }
    }

    /** Shows a layered native ad of the config's nativeEx channels at params. */
    @JvmOverloads
    fun showNativeAdEx(activity: Activity, params: FrameLayout.LayoutParams, layerCount: Int, ratio: Float, style: AdStyle? = null) {
        val factory = NativeAdExFactory.getInstance()
        factory.launch {
            // Without a style, the layered load path runs; with one, the styled show path runs.
            if (style == null) factory.loadNativeAdEx(activity, params, layerCount, ratio)
            else factory.showNativeAd(activity, params, layerCount, ratio, style)
        }
    }

    fun closeNativeAdEx(activity: Activity) {
        val factory = NativeAdExFactory.getInstance()
        factory.launch { NativeAdCloseJob(factory, activity).run() }
    }

    /**
     * Shows the no-operation ad after [NO_OPERATION_MILLIS] without a touch.
     */
    fun startNoOperatorTimer(activity: Activity) {
        // Stopping first keeps at most one pending task, so a repeated call restarts the 60 s
        // countdown instead of stacking ads.
        stopNoOperatorTimer()
        val task = Runnable {
            // Cleared when the task fires, so a later stop does not try to remove a task that has
            // already run.
            noOperationTask = null
            showNoOperationAd(activity, NO_OPERATION_POSITION, NO_OPERATION_RETRIES)
        }
        noOperationTask = task
        // postDelayed counts uptime, which pauses in deep sleep, so the wait can last longer than
        // 60 s of wall time.
        mainHandler.postDelayed(task, NO_OPERATION_MILLIS)
    }

    fun stopNoOperatorTimer() {
        noOperationTask?.let { mainHandler.removeCallbacks(it) }
        noOperationTask = null
    }

    /**
     * Shows the ad of the type with id position, and again after it while retries are left.
     */
    open fun showNoOperationAd(activity: Activity, position: Int, retries: Int) {
        // retries counts the shows still allowed; zero or less ends the chain without a show.
        if (retries <= 0) return
        // Only the reward video position is handled; any other position does nothing.
        if (position == AdType.REWARD_VIDEO_AD.id) {
            val factory = RewardAdFactory.getInstance()
            factory.launch { RewardAdShowTask(factory, activity, NoOperationRetryListener(this@ObvavoAds, activity, position, retries))() }
        }
    }

    fun acquisitionMotionEvent(event: MotionEvent?) {
        event ?: return
        // The list is locked on itself, so a reader must take the same lock to see a consistent
        // list.
        synchronized(motionEventRecords) {
            motionEventRecords.add(
                MotionEventRecord(event.x, event.y, event.eventTime, event.downTime, event.metaState, event.flags, event.source)
            )
            // One add followed by at most one removal of the oldest entry keeps the size at 100.
            if (motionEventRecords.size > MAX_MOTION_RECORDS) {
                motionEventRecords.removeAt(0)
            }
        }
    }

    companion object {
        /**
         * All time values are in milliseconds: a 30 s placement cooldown and a 60 s idle wait.
         */
        const val SINGLE_AD_CD_MILLIS = 30_000L
        const val NO_OPERATION_MILLIS = 60_000L
        const val NO_OPERATION_RETRIES = 1
        const val MAX_MOTION_RECORDS = 100

        @JvmField
        val NO_OPERATION_POSITION = AdType.REWARD_VIDEO_AD.id

        /**
         * lazy is synchronized by default, so concurrent first calls still create one instance.
         */
        private val S_INSTANCE by lazy { ObvavoAds() }

        @JvmStatic
        fun getInstance(): ObvavoAds = S_INSTANCE
    }
}
