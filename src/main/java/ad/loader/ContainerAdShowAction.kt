/*
 * Loads ads into a container view of the given activity, which adRepository.getOrCreateContainer
 * returns for a layout id chosen by kind. Kind 0 uses the native template container and any other
 * kind uses the splash container. If the repository returns null, showAd returns without preparing
 * a source or sending anything. Otherwise it prepares a source for the unit id and builds a
 * ContainerAdRequest with an AdCallback. It then sends the request through BridgeChannel as
 * "loadAd", wrapped in AdProxy and AdCallbackHandler. invoke forwards to showAd.
 */
package ad.loader

import ad.bridge.AdCallbackHandler
import android.app.Activity
import channel.BridgeChannel
import proxy.AdProxy
import app.ads.ContainerAdRequest
import com.obvavo.ads.R

/**
 * Show action for ads shown in a container view of the activity.
 * kind 0 = native template container, any other kind = splash container.
 * Nothing is shown when the container is not available.
 */
class ContainerAdShowAction(
    private val adRepository: AdRepository,
    private val activity: Activity,
    private val kind: Int
) : (String, String, Boolean, AdListener) -> Unit {

    fun showAd(
        unitId: String,
        scene: String,
        needsFilter: Boolean,
        listener: AdListener
    ) {
        when (kind) {
            0 -> {
                val view = adRepository.getOrCreateContainer(activity, R.id.new_native_template_container)
                    ?: return
                val manager = cn.gravity.android.Managers.placementManager()
                val callback = AdCallback(listener, scene, 2)
                val source = manager.prepare(unitId)
                val request = ContainerAdRequest(manager, view, unitId, scene, needsFilter, callback)
                BridgeChannel.call("loadAd", source, AdCallbackHandler(AdProxy(request, 13), 1))
            }
            else -> {
                val view = adRepository.getOrCreateContainer(activity, R.id.new_spalsh_container)
                    ?: return
                val manager = cn.gravity.android.Managers.placementManager()
                val callback = AdCallback(listener, scene, 5)
                val source = manager.prepare(unitId)
                // Unlike the native template branch, the splash request also receives the activity
                // itself alongside the container view.
                val request = ContainerAdRequest(manager, activity, view, unitId, scene, needsFilter, callback)
                BridgeChannel.call("loadAd", source, AdCallbackHandler(AdProxy(request, 8), 1))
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
