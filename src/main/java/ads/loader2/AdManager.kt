/*
 * Hands out ad ids per ad type from a queue that is refilled from remote config, and reports ad
 * shows and clicks to a backend. Construction reads the app and channel ids from platform config
 * into companion fields that every instance shares. The report methods refuse to post while either
 * field still holds the -1 fallback, and send an error event through reportAdEvent instead. Config
 * fetches switch to the IO dispatcher, while the manager's own scope runs on the main thread
 * through MainScope.
 */
package ads.loader2

import ads.ObvavoAdsProvider as AdsProvider
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.core.AndroidApplication
import com.obvavo.core.tool.MapWrapper
import com.obvavo.ads.manager.ObvavoAdConfSyncManager as ConfSyncProvider
import app.net.HttpClient
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

class AdManager : CoroutineScope {
    private val scope = MainScope()
    /**
     * Keyed by ad type; each list is a first-in, first-out queue of ids that takeAdId consumes
     * from the front.
     */
    private val pendingAdIds = mutableMapOf<String, MutableList<String>>()
    init {
        // Both reads fall back to "-1", which the report methods treat as unconfigured; a
        // non-numeric value makes toInt or toLong throw here and fails construction.
        appId = ConfSyncProvider.getInstance().readPlatformConfWithKey("APP_ID", "-1").toInt()
        channelId = ConfSyncProvider.getInstance().readPlatformConfWithKey("CHANNEL_ID", "-1").toLong()
    }
    /**
     * Delegating to MainScope means coroutines launched on this manager run on the main dispatcher
     * under a supervisor job.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * Hands out queued ids for the type one at a time. The queue is refilled from remote config,
     * fetched and filtered by type, only when it is empty. Returns "" when nothing
     * is available.
     */
    suspend fun takeAdId(placementId: String, type: String): String {
        var ids = pendingAdIds.getOrPut(type) { mutableListOf() }
        // Example: with an empty queue for type "A" and config channels A:x, B:y, A:z, the queue
        // becomes [x, z]. This call returns x, the next returns z without fetching, and the one
        // after that fetches again. A failed fetch or no match leaves the list empty, so "" is
        // returned.
        if (ids.isEmpty()) {
            // Refill the queue for this ad type from the remote configuration
            fetchAdConf(type).onSuccess { conf ->
                val channels = conf.data?.adChannelGames
                if (!channels.isNullOrEmpty()) {
                    val types = listOf(type)
                    val matched = channels.filter { types.contains(it.adType) }.takeIf { it.isNotEmpty() }
                    if (!matched.isNullOrEmpty()) {
                        // The key already exists from the first getOrPut, so this yields the same
                        // list; a matched channel with a null id throws at the !! below.
                        ids = pendingAdIds.getOrPut(type) { mutableListOf() }
                        matched.forEach { ids.add(it.id!!) }
                    }
                }
            }
        }
        val adId = ids.firstOrNull()
        return if (adId != null) {
            // Removing index 0 hands ids out in config order.
            ids.removeAt(0)
            adId
        } else {
            ""
        }
    }

    companion object {
        /**
         * lazy with only an initializer uses synchronized mode, so the initializer runs once, on
         * the first access of value.
         */
        val lazyValue = lazy(AdComponentFactory.AD_MANAGER_INITIALIZER)
        @JvmField
        var appId: Int = 0
        var channelId: Long = 0L
        @JvmStatic
        fun reportAdEvent(adId: String, adType: String, event: String) {
            MapWrapper().also {
                it["result"] = "adId:$adId,adType:$adType,extra:$event"
            }.let {
                AdsProvider.getInstance()
                    .onEventObject("ad_action_report", it)
            }
        }
    }

    /**
     * Reads the app's versionName, keeping "1.0.0" when the package lookup throws, then posts a
     * ReportParam as JSON, with ClickCallback receiving the response. It differs from reportAdShow
     * only in the error text, the final ReportParam argument (2 here, 1 there) and the callback.
     */
    fun reportAdClick(placementId: String, type: String) {
        val packageName = AndroidApplication.getApplication().packageName
        var versionName: String? = "1.0.0"
        val packageInfo = try {
            AndroidApplication.getApplication().packageManager.getPackageInfo(packageName, 0x00000001)
        } catch (e: Throwable) {
            null
        }
        if (packageInfo != null) {
            versionName = packageInfo.versionName
        }
        // Checked after the package lookup, so missing config still costs that lookup but never
        // reaches the network.
        if (appId == -1 || channelId == -1L) {
            reportAdEvent(placementId, type, "reportAdClickError:APP_ID:$appId,CHANNEL_ID:$channelId")
            return
        }
        val report = ReportParam(appId, versionName!!, placementId, channelId, type, 2)
        HttpClient.getInstance().postJson("https://api.example/ad/space_upload",
            Gson().toJson(report), ObvavoAdNetworkConf::class.java, ClickCallback(this, placementId, type))
    }

    /**
     * Same flow as reportAdClick, with 1 as the final ReportParam argument and ShowCallback
     * handling the response.
     */
    fun reportAdShow(placementId: String, type: String) {
        val packageName = AndroidApplication.getApplication().packageName
        var versionName: String? = "1.0.0"
        val packageInfo = try {
            AndroidApplication.getApplication().packageManager.getPackageInfo(packageName, 0x00000001)
        } catch (e: Throwable) {
            null
        }
        if (packageInfo != null) {
            versionName = packageInfo.versionName
        }
        if (appId == -1 || channelId == -1L) {
            reportAdEvent(placementId, type, "reportAdShowError:APP_ID:$appId,CHANNEL_ID:$channelId")
            return
        }
        val report = ReportParam(appId, versionName!!, placementId, channelId, type, 1)
        HttpClient.getInstance().postJson("https://api.example/ad/space_upload",
            Gson().toJson(report), ObvavoAdNetworkConf::class.java, ShowCallback(this, placementId, type))
    }

    @JvmName("fetchConf")
    suspend fun fetchConf(placementId: String) = withContext(Dispatchers.IO) {
        FetchConfCoroutine.run(this@AdManager, placementId)
    }

    @JvmName("fetchAdConf")
    suspend fun fetchAdConf(placementId: String): Result<ObvavoAdNetworkConf> = withContext(Dispatchers.IO) {
        FetchConfBlock.run(this@AdManager, placementId)
    }

}
