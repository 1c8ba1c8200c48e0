package ad.loader

import kotlin.jvm.internal.Ref

internal class SensorlessConfigRunner(
    private val successAction:  Ref.ObjectRef<(() -> Unit)?>,
    private val owner: AdControlManager,
    private val fallbackAction: Ref.ObjectRef<(() -> Unit)?>,
) {
    /** Runs the success action, if set, then hands the current sensorless config to the owner. */
    fun runSuccess() {
        successAction.element?.invoke()
        // owner.adConf!! throws NullPointerException when adConf is null, but only after the
        // action has run.
        owner.saveAdConf(owner.adConf!!)
    }

    /** Runs the fallback action, if set, then hands the current sensorless config to the owner. */
    fun runFailure() {
        fallbackAction.element?.invoke()
        owner.saveAdConf(owner.adConf!!)
    }
}
