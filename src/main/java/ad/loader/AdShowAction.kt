/*
 * Turns a four-argument show call into an ad load request sent through BridgeChannel, with the
 * request type chosen by kind. Kinds 0 and 1 prepare a source for the unit id from the placement
 * manager. They wrap an ActivityAdRequest or RewardVideoAdRequest, carrying an AdCallback, in
 * AdProxy and AdCallbackHandler, and send it as "loadAd". Any other kind hands the call straight
 * to the target, treated as a function. Since invoke delegates to showAd, an instance can stand
 * wherever this function type is expected.
 */
package ad.loader

import ad.bridge.AdCallbackHandler
import android.app.Activity
import channel.BridgeChannel
import proxy.AdProxy
import app.ads.ActivityAdRequest
import app.ads.RewardVideoAdRequest

/**
 * Show action shared across ad types.
 * kind 0 = activity request, kind 1 = reward video request,
 * any other kind forwards the call to the wrapped function.
 */
class AdShowAction(private val target: Any, private val kind: Int) :
    (String, String, Boolean, AdListener) -> Unit {

    fun showAd(
        unitId: String,
        scene: String,
        needsFilter: Boolean,
        listener: AdListener
    ) {
        when (kind) {
            0 -> {
                val manager = cn.gravity.android.Managers.placementManager()
                // This cast throws ClassCastException if the target is not an Activity, and it
                // does so before any request is built or sent.
                val activity = target as Activity
                val callback = AdCallback(listener, scene, 1)
                val source = manager.prepare(unitId)
                val request = ActivityAdRequest(manager, activity, unitId, scene, needsFilter, callback)
                BridgeChannel.call("loadAd", source, AdCallbackHandler(AdProxy(request, 10), 1))
            }
            1 -> {
                val manager = cn.gravity.android.Managers.placementManager()
                val activity = target as Activity
                val callback = AdCallback(listener, scene, 4)
                val source = manager.prepare(unitId)
                val request = RewardVideoAdRequest(manager, activity, unitId, scene, needsFilter, callback)
                BridgeChannel.call("loadAd", source, AdCallbackHandler(AdProxy(request, 11), 1))
            }
            else -> {
                // Only the cast to a four-argument function is checked at runtime, so mismatched
                // parameter types surface when invoke runs.
                @Suppress("UNCHECKED_CAST")
                (target as (String, String, Boolean, AdListener) -> Unit).invoke(unitId, scene, needsFilter, listener)
            }
        }
    }

    override fun invoke(
        unitId: String,
        scene: String,
        needsFilter: Boolean,
        listener: AdListener
    ) = showAd(unitId, scene, needsFilter, listener)
}
