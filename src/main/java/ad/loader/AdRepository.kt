/*
 * Loads the network ad config, then serves weighted channel picks and per-screen containers to the
 * fetch and show actions. Each call of loadAdSequence advances an activity's step counter and
 * starts one ad. The waiting set blocks further calls for that screen until the ad's listener
 * reports shown or failed. Both collections hold the activity weakly, so entries for a collected
 * screen can disappear.
 */
package ad.loader

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvavo.ads.R
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.core.conf.ObvavoAdNetworkConf
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import java.util.Collections
import java.util.WeakHashMap
import kotlin.random.Random

/**
 * Owns the ad-space config of the bridge path, picks a channel per ad type, keeps the ad
 * containers of each screen and runs the screen's ad sequence: splash, native template,
 * interstitial, reward video, each started once the one before has answered.
 */
class AdRepository(private val context: Context) {
    @Volatile
    private var conf: ObvavoAdNetworkConf? = null
    /**
     * Index into SCENES of each screen's next ad. It advances before the fetch, so a step whose
     * fetch has no unit id is skipped, not retried.
     */
    private val nextStep = Collections.synchronizedMap(WeakHashMap<Activity, Int>())
    /**
     * Screens whose current ad has not answered yet; add returning false is what stops a second
     * step from starting.
     */
    private val waiting = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Activity, Boolean>()))

    suspend fun initInBackground(): Result<ObvavoAdNetworkConf> {
        val sync = ObvavoAdConfSyncManager.getInstance()
        val version = ObvavoAdConfSyncManager.getVersionName(context).getOrNull() ?: "1.0.0"
        // conf is set only on success; after a failure, loadAdSequence keeps returning at once.
        return sync.asyncNetConf(context.packageName, version, sync.obtainIsNewVersion()).onSuccess { conf = it }
    }

    /** A channel of [type] (else of the group type [group]), picked by weight; null with none. */
    fun pickChannel(group: String, type: String): AdChannelGameDTO? {
        val channels = conf?.data?.adChannelGames ?: return null
        // Falls back to channels of the group type only when no channel has the exact type.
        val candidates = channels.filter { it.adType == type }.ifEmpty { channels.filter { it.adType == group } }
        if (candidates.isEmpty()) return null
        // Negative weights count as zero, and a zero total is raised to 1 so nextInt gets a
        // positive bound.
        var roll = Random.nextInt(candidates.sumOf { it.weight.coerceAtLeast(0) }.coerceAtLeast(1))
        // Example: weights 2 and 3 with roll 3 give 3-2=1, then 1-3=-2 < 0, so the second channel
        // is picked. With all weights zero the roll is 0, it never drops below 0, and first() is
        // returned.
        return candidates.firstOrNull { roll -= it.weight.coerceAtLeast(0); roll < 0 } ?: candidates.first()
    }

    /** The screen's container with [id], added over its content on first use; null once finishing. */
    fun getOrCreateContainer(activity: Activity, id: Int): FrameLayout? {
        if (activity.isFinishing) return null
        // An existing view with this id is reused, so repeated calls add only one container per
        // id.
        activity.findViewById<FrameLayout>(id)?.let { return it }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return null
        // Only the splash container fills the screen; the others span the width, wrap their height
        // and sit at the bottom.
        val height = if (id == R.id.new_spalsh_container) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        return FrameLayout(activity).also {
            it.id = id
            content.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM))
        }
    }

    /** Starts the screen's next ad once the config is in and the last one has answered. */
    suspend fun loadAdSequence(activity: Activity) {
        val step = nextStep[activity] ?: 0
        // A missing config, a finished sequence or a finishing screen returns without changing the
        // step.
        if (conf == null || step >= SCENES.size || activity.isFinishing || !waiting.add(activity)) return
        nextStep[activity] = step + 1
        val (unitId, misJudge) = when (step) {
            // Each fetch returns a unit id, null when none is available, and a nullable misJudge
            // flag.
            0 -> SplashAdFetch(this).fetch()
            1 -> NativeTemplateInterstitialAdFetch(this).fetch()
            2 -> InterstitialAdFetch(this).fetch()
            else -> RewardVideoAdFetch(this).fetch()
        }
        if (unitId == null) {
            waiting.remove(activity)
            return
        }
        val show: (String, String, Boolean, AdListener) -> Unit = when (step) {
            0 -> ContainerAdShowAction(this, activity, 1)
            1 -> ContainerAdShowAction(this, activity, 0)
            2 -> AdShowAction(activity, 0)
            else -> AdShowAction(activity, 1)
        }
        // A null misJudge counts as false.
        show(unitId, SCENES[step], misJudge == true, object : AdListener {
            // Freeing the screen does not start the next ad; that waits for the next
            // loadAdSequence call.
            override fun onShown() {
                waiting.remove(activity)
            }

            // A click neither frees nor advances the sequence.
            override fun onClicked() {
            }

            override fun onFailed() {
                waiting.remove(activity)
            }
        })
    }

    private companion object {
        val SCENES = listOf("splash", "nativeTemplate", "inters", "reward")
    }
}
