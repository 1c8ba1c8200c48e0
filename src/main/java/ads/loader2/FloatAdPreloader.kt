package ads.loader2

import android.app.Activity
import g1.AdSwitchConfig
import com.obvavo.ads.AdType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FloatAdPreloader : BaseAdManager() {

    val adCache = ConcurrentHashMap<Any, Any>()

    var loadJob: Job? = null
    val initialized = AtomicBoolean(false)

    companion object {
        // Created once on first access and shared, so every caller works against the same cache
        // and job.
        val scope by lazy { FloatAdPreloader() }
    }

    override fun obtainSupportType(): Array<AdType> {
        return arrayOf(AdType.FLOAT_AD, AdType.NATIVE_FLOAT_AD)
    }

    override suspend fun preloadAd(activity: Activity) {
        preloadWithCallback(activity) { }
    }


    fun showFloatAd(closeLimitMs: Long, activity: Activity) {
        // Cancels any earlier close coroutine first, so only one runs at a time, then clears the
        // initialized flag for the new one.
        loadJob?.cancel()
        initialized.set(false)
        loadJob = launch {
            CloseAdCoroutine(closeLimitMs, this@FloatAdPreloader, activity)()
        }
    }


    suspend fun loadNativeFloatAd(activity: Activity) {
        if (!AdSwitchConfig.getInstance().checkNativeFloatEnabled()) return

        // Tries the local config first. If it is empty, refreshes the remote config and uses it
        // when non-empty. Otherwise it re-reads the local config and returns if that is still
        // empty.
        val adConf = getTargetAdConfSWA().run {
            if (this == null || this.size() <= 0) {
                updateRemoteAdCof()
                if (getTargetAdConfSWARemote().size() == 0) {
                    getTargetAdConfSWA().run { if (this == null || this.size() <= 0) return else this }
                } else getTargetAdConfSWARemote()
            } else this
        }

        withContext(Dispatchers.Main) {
            LoadNativeFloatCoroutine(this@FloatAdPreloader, adConf, activity)()
        }
    }


    suspend fun preloadWithCallback(activity: Activity, callback: Function1<Any?, Any?>) {
        val prelCt = AdSwitchConfig.getInstance().obtainControlPreloadAd()
        // A control value of 3 skips preloading. Any other value is passed on to the coroutine.
        if (prelCt == 3) return

        if (!AdSwitchConfig.getInstance().obtainPreLoadAdSwitch("floatIconPLS", true)) return

        // Only the remote config is used here, refreshed once if empty.
        val adConf = getTargetAdConfSWARemote().run {
            if (this.size() <= 0) {
                updateRemoteAdCof()
                if (getTargetAdConfSWARemote().size() == 0) return else getTargetAdConfSWARemote()
            } else this
        }

        withContext(Dispatchers.IO) {
            PreloadFloatAdCoroutine(
                adConf, callback, this@FloatAdPreloader, activity, prelCt
            )()
        }
    }
}
