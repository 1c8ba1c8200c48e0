/*
 * Keeps a SensorlessAdConf as JSON in shared preferences and uses it to decide when timed shows
 * may run. tryShowAd wraps tryShow in a suspend block started on the caller's continuation.
 * tryShow looks up or creates the placement's AdState, refuses while the interval has not passed,
 * waits, then calls the show action with a listener. A reported show updates counts and times
 * through a SensorlessConfigRunner, and a click records its own count and time and saves the whole
 * config.
 */
package ad.loader

import android.content.Context
import com.google.gson.Gson
import com.obvavo.ads.AdType
import com.obvavo.ads.adTools.manager.AdState
import com.obvavo.ads.adTools.manager.SensorlessAdConf
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Shows ads with no user action behind them ("sensorless"), each placement no sooner than its
 * interval after its last show, and keeps each placement's shows and clicks (AdState) in the
 * saved config.
 */
class AdControlManager(context: Context) {
    private val prefs = context.getSharedPreferences("obvavo_sensorless_ad_conf", Context.MODE_PRIVATE)
    /**
     * Read once at construction; with no saved key it stays null until tryShow or saveAdConf sets
     * it.
     */
    var adConf: SensorlessAdConf? = prefs.getString(KEY, null)?.let { Gson().fromJson(it, SensorlessAdConf::class.java) }

    fun saveAdConf(conf: SensorlessAdConf) {
        adConf = conf
        // apply writes in the background, so the in-memory adConf is what later reads in this
        // object see.
        prefs.edit().putString(KEY, Gson().toJson(conf)).apply()
    }

    /**
     * After [delayMillis], shows [placement] through [show] (a show action) unless it was shown less
     * than [intervalMillis] ago; answers whether the show was started. The continuation is given
     * explicitly (the resume frame is LoadContinuation).
     */
    fun tryShowAd(
        placement: String?, intervalMillis: Long, adType: AdType?,
        show: Function4<String, String, Boolean, AdListener, Unit>?, delayMillis: Long, completion: Continuation<Any?>,
    ): Any? = suspend {
        tryShow(placement ?: "", intervalMillis, adType, show, delayMillis)
    }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun tryShow(
        placement: String, intervalMillis: Long, adType: AdType?,
        show: Function4<String, String, Boolean, AdListener, Unit>?, delayMillis: Long,
    ): Boolean {
        // A config created here lives in memory only; within this class it is written to prefs
        // only through saveAdConf, which onClicked calls.
        val conf = adConf ?: SensorlessAdConf().also { adConf = it }
        // intervalMillis only seeds a new placement; an existing state keeps its stored
        // intervalTime.
        val state = conf.adState.getOrPut(placement) { AdState(intervalTime = intervalMillis) }
        // Example: lastShowTime 10 000, intervalTime 30 000, now 25 000 gives 15 000 < 30 000, so
        // the show is refused. A null show action is also refused.
        if (show == null || System.currentTimeMillis() - state.lastShowTime < state.intervalTime) return false
        // The interval is checked before the wait, not after it.
        delay(delayMillis)
        val shown = Ref.ObjectRef<(() -> Unit)?>().apply {
            // Counts and times change only when the show reports onShown, not when it is
            // requested.
            element = { state.showCounts++; state.lastShowTime = System.currentTimeMillis(); conf.time = state.lastShowTime }
        }
        // runSuccess runs the first argument's action, runFailure the third's (none here)
        val runner = SensorlessConfigRunner(shown, this, Ref.ObjectRef())
        show(placement, adType?.adType ?: "", false, object : AdListener {
            override fun onShown() = runner.runSuccess()

            override fun onClicked() {
                state.clickCounts++
                state.lastClickTime = System.currentTimeMillis()
                saveAdConf(conf)
            }

            override fun onFailed() = runner.runFailure()
        })
        // True means the show was handed to the action, not that it succeeded.
        return true
    }

    private companion object {
        const val KEY = "adConf"
    }
}
