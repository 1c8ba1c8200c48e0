package ad.loader

import kotlin.jvm.internal.Ref

internal class SensorlessConfigRunner(
    private val successAction:  Ref.ObjectRef<(() -> Unit)?>,
    private val owner: AdControlManager,
    private val fallbackAction: Ref.ObjectRef<(() -> Unit)?>,
) {
    /** Runs the fallback action, if set, then hands the current sensorless config to the owner. */
    fun runSuccess() {
        fallbackAction.element?.invoke()
        // owner.adConf!! throws NullPointerException when adConf is null, but only after the
        // action has run.
        owner.saveAdConf(owner.adConf!!)
    }

    /** Runs the success action, if set, then hands the current sensorless config to the owner. */
    fun runFailure() {
        successAction.element?.invoke()
        owner.saveAdConf(owner.adConf!!)
    }
}
