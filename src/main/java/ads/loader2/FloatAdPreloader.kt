/*
 * Preloads and shows float icon ads through one shared instance, the companion's scope. Preloading
 * uses the remote config, refreshing it once when empty, and runs AdLoopTask on the IO dispatcher.
 * Native float loading prefers the local config and runs loadFloatAds on the main dispatcher.
 * showFloatAd replaces loadJob and clears initialized before it launches the close coroutine.
 */
package ads.loader2

import android.app.Activity
import com.obvavo.ads.manager.ObvavoAdConfSyncManager as AdSwitchConfig
import ads.FloatIconAdWrapper
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.AdType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatAdPreloader : BaseAdManager() {

    val adCache = ConcurrentHashMap<Activity, MutableList<FloatIconAdWrapper>>()

    var loadJob: Job? = null
    val initialized = AtomicBoolean(false)

    companion object {
        // The instance is created on first access and then shared. Kotlin's default lazy mode
        // synchronizes that first creation.
        val scope by lazy { FloatAdPreloader() }
    }

    override val adType = AdType.NATIVE_FLOAT_AD

    override fun obtainSupportType(): Array<AdType> {
        return arrayOf(AdType.FLOAT_AD, AdType.NATIVE_FLOAT_AD)
    }

    /**
     * Takes the config's channels: InitAdsCoroutine runs initFactory, which preloads when they are
     * new.
     */
    fun init(activity: Activity, adConfigs: List<AdChannelGameDTO>) {
        launch(block = InitAdsCoroutine(this, activity, adConfigs, null) as suspend CoroutineScope.() -> Unit)
    }

    override suspend fun preloadAd(activity: Activity) {
        // The filter accepts every channel, so the callback skips no config.
        preloadWithCallback(activity) { true }
    }


    fun showFloatAd(closeLimitMs: Long, activity: Activity) {
        // Cancelling the old job and resetting the flag before the relaunch leaves loadJob
        // pointing only at the newest close coroutine.
        loadJob?.cancel()
        initialized.set(false)
        loadJob = launch {
            closeAdCoroutine(closeLimitMs, this@FloatAdPreloader, activity)
        }
    }


    suspend fun loadNativeFloatAd(activity: Activity) {
        if (!AdSwitchConfig.getInstance().checkNativeFloatEnabled()) return

        // The order is: use the local targetAdConfSWA if it is non-empty. Otherwise refresh and
        // use the remote config if it now has entries. Otherwise recheck the local config and
        // return if it is still null or empty. Example: local is empty, remote is still 0 after
        // the refresh, local is still empty, so the method returns without loading.
        val adConf = targetAdConfSWA.run {
            if (this == null || this.size() <= 0) {
                updateRemoteAdCof()
                if (targetAdConfSWARemote.size() == 0) {
                    targetAdConfSWA.run { if (this == null || this.size() <= 0) return else this }
                } else targetAdConfSWARemote
            } else this
        }

        withContext(Dispatchers.Main) {
            loadFloatAds(this@FloatAdPreloader, adConf, activity)
        }
    }


    suspend fun preloadWithCallback(activity: Activity, callback: (AdChannelGameDTO) -> Boolean) {
        val preloadControl = AdSwitchConfig.getInstance().obtainControlPreloadAd()
        // A control value of 3 returns before any work. Any other value is passed on to
        // AdLoopTask.
        if (preloadControl == 3) return

        if (!AdSwitchConfig.getInstance().obtainPreLoadAdSwitch("floatIconPLS", true)) return

        // Unlike loadNativeFloatAd, only the remote config is used, and one refresh is tried when
        // it is empty.
        val adConf = targetAdConfSWARemote.run {
            if (this.size() <= 0) {
                updateRemoteAdCof()
                if (targetAdConfSWARemote.size() == 0) return else targetAdConfSWARemote
            } else this
        }

        withContext(Dispatchers.IO) {
            AdLoopTask(
                adConf, callback, this@FloatAdPreloader, activity, preloadControl
            ).execute()
        }
    }
}
