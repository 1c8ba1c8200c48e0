/*
 * One process-wide banner manager. showBanner waits for a running load to end, clears the
 * activity's banners, loads a new one, and keeps a single refresh job running. cache and banners
 * are the same map, so a write under either name is seen under both. failCount, delaySeconds and
 * switchFlag are shared with the load and refresh helpers; checkLittleWindow sets switchFlag from
 * multi-window mode.
 */
package ads.loader2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.obvavo.ads.AdType
import com.obvavo.ads.BannerAd
import com.obvavo.ads.core.conf.AdChannelGameDTO
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The banner manager: shows the config's banner channels in the activity's banner container, one
 * banner per type, and replaces them after each refresh interval.
 */
class BannerManager : BaseAdManager() {

    companion object {
        private val S_INSTANCE by lazy { BannerManager() }

        @JvmStatic
        fun getInstance(): BannerManager = S_INSTANCE

        @JvmStatic
        fun createContainer(activity: Activity): FrameLayout = BannerContainerUtil.getBannerContainer(activity)

        @JvmStatic
        fun getContainer(activity: Activity): FrameLayout = BannerContainerUtil.getBannerContainer(activity)
    }

    override val adType: AdType = AdType.BANNER_AD

    /** The banners on screen by type. */
    @JvmField
    val cache: MutableMap<AdType, BannerAd> = LinkedHashMap()

    /** The same map under the name ClearBannersCoroutine reads. */
    @JvmField
    val banners: MutableMap<AdType, BannerAd> = cache

    /** Loads in a row that showed no banner. */
    val failCount = AtomicInteger(0)

    /** Seconds added to the refresh interval. */
    val delaySeconds = AtomicInteger(0)

    /** Set while the activity runs in a little (multi-window) window: refreshes show no banner. */
    val switchFlag = AtomicBoolean(false)

    var refreshJob: Job? = null

    override fun obtainSupportType(): Array<AdType> =
        arrayOf(AdType.BANNER_AD, AdType.NATIVE_BANNER_AD, AdType.NATIVE_TEMPLATE_BANNER_AD)

    /**
     * Takes the config's channels (the banner ones are kept) for the activity.
     */
    fun init(activity: Activity, adChannels: List<AdChannelGameDTO>) {
        launch(block = BannerFactoryInitCoroutine(this, activity, adChannels, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Replaces the banners of the activity by a freshly loaded one and keeps refreshing them: the
     * clear and the load run in one job, once a load already running has ended.
     */
    fun showBanner(activity: Activity) {
        launch {
            // Polls every 50 ms; the clear and the load then run one after the other in this
            // coroutine.
            while (isLoadingFlag.get()) delay(50)
            (ClearBannersCoroutine(this@BannerManager, activity, null) as suspend CoroutineScope.() -> Unit)(this)
            LoadBannersTask(this@BannerManager, activity).execute()
        }
        // A new refresh job starts only when there is none or it has ended, so repeated calls do
        // not stack refresh loops; the running job keeps the activity it was started with.
        if (refreshJob?.isActive != true) {
            refreshJob = launch { refreshBanner(this@BannerManager, activity) }
        }
    }

    /**
     * Shows the banner through its view's adapter; true once it loaded.
     */
    suspend fun showBanner(banner: BannerAd, dto: AdChannelGameDTO, node: UsedAdNode?): Boolean =
        BannerLoadTask(this, banner, dto, node)() as Boolean

    suspend fun load(activity: Activity) {
        loadBanners(activity, null)
    }

    /**
     * Shows one banner from the channels, trying them until one loads.
     */
    suspend fun loadBanners(activity: Activity, node: UsedAdNode?) {
        // Without a local config nothing loads; unlike the icon manager, the remote config is not
        // tried here.
        val source = targetAdConfSWA ?: return
        BannerLoadJob(this, activity, source, node).run()
    }

    /**
     * Checks the window, then loads a banner of each type not shown yet.
     */
    fun preload(activity: Activity, adRatio: Float) {
        launch { preloadBanners(this@BannerManager, activity, adRatio, BannerContainerUtil()) }
    }

    suspend fun updateBannerAd(activity: Activity, container: BannerContainerUtil) {
        loadBanners(activity, null)
    }

    fun checkLittleWindow(activity: Activity) {
        // isInMultiWindowMode requires API 24.
        switchFlag.set(activity.isInMultiWindowMode)
    }

    /**
     * The activity must not be finishing and a local config must exist.
     */
    fun canRequest(activity: Activity): Boolean = !activity.isFinishing && targetAdConfSWA != null

    fun isBannerShowing(activity: Activity): Boolean {
        val container = BannerContainerUtil.getBannerContainer(activity) ?: return false
        // Only the container's own visibility is checked, not its parents'; an empty visible
        // container counts as not showing.
        return container.visibility == View.VISIBLE && container.childCount > 0
    }
}
